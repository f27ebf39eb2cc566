/*
 * KeyedMap is another name for androidx ArrayMap; both are the same type.
 */
package keyedmap

typealias KeyedMap<K, V> = androidx.collection.ArrayMap<K, V>
