/*
 * Aliases TypeRef in this package to the types package's KotlinType.
 */
package typesystem

typealias TypeRef = types.KotlinType
