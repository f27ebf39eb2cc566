/*
 * Interface with one Boolean query that observed work operations implement.
 */
package androidx.work

/** A work operation whose state is published as it changes. */
interface ObservedOperation {
    fun b(): Boolean
}
