/*
 * Wraps the key by which an ad request is identified and cached.
 */
package adload

class AdRequestInfo(@JvmField val key: Any)
