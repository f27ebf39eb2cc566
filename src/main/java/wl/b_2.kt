package wl

fun interface b_2 {
    fun accept(value: Any?)
}
