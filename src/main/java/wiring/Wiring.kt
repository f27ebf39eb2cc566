/*
 * A base class for component modules, plus a ModuleProvider alias for SingleFactory.
 */
package wiring

/** The module a generated component takes its provided values from. */
open class ComponentModule

typealias ModuleProvider = factories.SingleFactory
