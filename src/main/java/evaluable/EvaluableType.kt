/*
 * Lists the value types of expressions, plus an unchecked exception that carries a message and an
 * optional cause.
 */
package evaluable

class EvaluableException(message: String, cause: Throwable?) : RuntimeException(message, cause)

enum class EvaluableType { INTEGER, NUMBER, BOOLEAN, STRING, DATETIME, COLOR, URL, DICT, ARRAY }
