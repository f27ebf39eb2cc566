package a3

import j3.h0_2

/** Sample queue of one track of a chunk. */
class u0_2(@JvmField val type: Int) : h0_2
