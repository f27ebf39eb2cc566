/*
 * A callback told when a timer finishes.
 */
package inappdisplay

interface TimerCallback {
    fun onFinish()
}
