package pm

/** A value computed on first use. */
interface m_2 {
    val value: Any?
}
