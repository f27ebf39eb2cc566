package tp

object m_2 {
    @JvmStatic
    fun j(t: Throwable) = rest.Fatals.throwIfFatal(t)
}
