/*
 * Another name for androidx ArrayMap, the same type that KeyedMap names.
 */
package maps

typealias KeyedStore<K, V> = androidx.collection.ArrayMap<K, V>
