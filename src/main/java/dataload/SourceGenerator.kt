/*
 * Groups the parts of a source-data fetch. A Helper's CacheStrategy filters which sources may be
 * cached, and a FetcherCallback carries outcomes and thread hops. SourceGenerator adds three
 * nullable slots for the running load, all null until assigned.
 */
package dataload


/** Says whether data from a source may be written to the disk cache. */
fun interface CacheStrategy {
    fun a(source: Any?): Boolean
}

class Helper(@JvmField val p: CacheStrategy)

/** Told when fetching failed (a), when data is ready (b), or that work must move to another thread (o). */
interface FetcherCallback {
    fun a(key: Any?, e: Exception, fetcher: Fetcher, source: Any?)
    fun b(key: Any?, data: Any?, fetcher: Fetcher, source: Any?, originalKey: Any?)
    fun o()
}

/** Fetches source data: h the current load, i its original key, g the data waiting to be cached. */
class SourceGenerator(@JvmField val b: Helper, @JvmField val c: FetcherCallback) {
    @JvmField var h: LoadData? = null
    @JvmField var i: Any? = null
    @JvmField var g: Any? = null
}
