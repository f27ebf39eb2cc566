package sl

/** Observer of a single value; a is told the subscription. */
interface o_2 {
    fun a(d: ul.b_2)
    fun onSuccess(value: Any?)
    fun onError(error: Throwable)
}

/** Observer of at most one value. */
interface h_2 : o_2 {
    fun onComplete()
}
