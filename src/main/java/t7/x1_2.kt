package t7

object x1_2 {
    @JvmStatic
    fun m(obj: Any?, name: String): Any = obj ?: throw NullPointerException(name)
}
