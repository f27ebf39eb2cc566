// Stands in for InMobi SDK internals: each posted step hands its event to the component that waits for it.
package com.inmobi.media

import android.app.ApplicationExitInfo
import android.content.Context
import android.view.WindowInsets

open class Receiver {
    @JvmField var last: Any? = null
}

class kb_2
class a9_2
class qd_2
class z1_2 : Receiver()

class ib_2 : Receiver() {
    companion object { @JvmStatic fun a(o: ib_2, e: kb_2) { o.last = e } }
}

class z8_2 : Receiver()

object j9_2 {
    @JvmStatic fun a(o: z8_2, e: a9_2) { o.last = e }
}

object o3_2 {
    /** Insets last seen for the app, read by ad views laid out later. */
    @JvmField var insets: WindowInsets? = null

    @JvmStatic fun a(i: WindowInsets, c: Context) { insets = i }
}

class s0_2 : Receiver() {
    companion object { @JvmStatic fun a(o: s0_2, info: ApplicationExitInfo) { o.last = info.reason } }
}

class t7_2 {
    companion object { @JvmStatic fun a(o: z1_2, e: t7_2) { o.last = e } }
}

class tc_2 : Receiver() {
    companion object { @JvmStatic fun a(o: tc_2, e: Any?) { o.last = e } }
}

class z6_2 : Receiver() {
    companion object { @JvmStatic fun a(o: z6_2, c: Context) { o.last = c.packageName } }
}

class z7_2 : Receiver() {
    companion object { @JvmStatic fun a(o: z7_2, e: qd_2) { o.last = e } }
}
