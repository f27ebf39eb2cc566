/*
 * ComponentFactory is another name for transport.CompositeFactory.
 */
package factories

typealias ComponentFactory = transport.CompositeFactory
