/*
 * A second name for Provider; both name one type.
 */
package providers

typealias InstanceProvider = Provider
