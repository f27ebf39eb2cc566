/*
 * Runtime exception that carries an int kind. The HTTP constructors use the status code as the
 * kind; for example, a 404 reply gives kind 404 and the message 'HTTP 404'.
 */
package androidx.fragment.app

/** Thrown where a `when` meets a value none of its branches covers (kind 7). */
class z_2(@JvmField val kind: Int, message: String) : RuntimeException(message) {
    constructor(kind: Int) : this(kind, if (kind == 7) "No branch matched" else "kind $kind")

    /** An HTTP reply with a non-2xx status; kind is its code. */
    constructor(response: rest.ApiResponse) : this(response.code, "HTTP ${response.code}")

    constructor(result: http.HttpResult) : this(result.raw)
}
