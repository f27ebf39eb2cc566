package bytes

class ImmutableBytes(@JvmField val data: ByteArray) {
    fun length(): Int = data.size

    fun hex(): String = data.joinToString("") { "%02x".format(it) }
}
