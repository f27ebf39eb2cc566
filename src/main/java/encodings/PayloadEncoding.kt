/*
 * Names a payload encoding; as a data class, two instances with equal names are equal.
 */
package encodings

data class PayloadEncoding(val name: String)
