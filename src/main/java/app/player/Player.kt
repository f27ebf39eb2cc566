/*
 * Small playback hooks: a counter callback, a delegate-style getter and setter keyed by
 * PropertyRef, and a one-method controller that PlayerState pairs with a session, which may be
 * null.
 */
package app.player

import app.reflect.PropertyRef

interface PlaybackListener {
    fun incrementCounter()
}

/** A property delegate. */
interface PlayerCallback {
    fun getValue(thisRef: Any?, property: PropertyRef): Any?
    fun setValue(thisRef: Any?, property: PropertyRef, value: Any?)
}

fun interface PlayWhenReadyController {
    fun applyPlayWhenReady(session: Any?, playWhenReady: Boolean)
}

class PlayerState(@JvmField val controller: PlayWhenReadyController, @JvmField val session: Any?)
