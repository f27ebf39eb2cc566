/*
 * Wraps a member signature so that equal signature strings give equal keys and equal hash codes.
 */
package signatures

data class MemberKey(val signature: String)
