package com.google.android.material.internal

/** A view's padding as first laid out: a start, b end, c bottom. */
class RelativePadding(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int)
