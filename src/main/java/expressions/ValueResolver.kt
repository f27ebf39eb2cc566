/*
 * ValueResolver is another name for ExprResolver, and either can be used.
 */
package expressions

typealias ValueResolver = ExprResolver
