/*
 * Holds one mutable scheduled flag, false until a caller sets it.
 */
package widgets

class VisibilityTracker {
    @JvmField var scheduled = false
}
