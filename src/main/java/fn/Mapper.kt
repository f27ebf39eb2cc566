package fn

fun interface Mapper {
    fun invoke(x: Any?): Any?
}
