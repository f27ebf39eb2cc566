/*
 * Both LoadData fields are set once at construction and never reassigned.
 */
package dataload

/** Loads data of a model; d tells where it came from. */
interface Fetcher {
    fun d(): Any?
}

/** What a loader needs: a the source key, c the fetcher. */
class LoadData(@JvmField val a: Any?, @JvmField val c: Fetcher)
