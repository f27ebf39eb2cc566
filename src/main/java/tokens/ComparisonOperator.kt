/*
 * Four singleton operators make a closed set, so a when over them needs no else branch.
 */
package tokens

/** Comparison operators of the expression language. */
sealed class ComparisonOperator

object Less : ComparisonOperator()

object LessOrEqual : ComparisonOperator()

object GreaterOrEqual : ComparisonOperator()

object Greater : ComparisonOperator()
