/*
 * Models reflected members. Each subclass fixes arity and mutability in its call to the
 * superclass, so a property class name ending in 0, 1 or 2 gives that many receivers, and the
 * Mutable prefix sets mutable to true. FunctionCallable always has arity 0 and is never mutable.
 * Every member keeps the container holding its Java class, and each subclass keeps its own
 * declaration.
 */
package reflectimpl

import declarations.PropertyDeclaration
import reflectcore.FunctionDeclaration

/** The class or package whose members are reflected. */
class DeclarationContainer(@JvmField val jClass: Class<*>)

/** A reflected member: its container and declaration; arity is how many receivers it takes. */
abstract class MemberCallable(@JvmField val container: DeclarationContainer, @JvmField val arity: Int, @JvmField val mutable: Boolean)

class Property0Callable(c: DeclarationContainer, @JvmField val property: PropertyDeclaration) : MemberCallable(c, 0, false)
class Property1Callable(c: DeclarationContainer, @JvmField val property: PropertyDeclaration) : MemberCallable(c, 1, false)
class Property2Callable(c: DeclarationContainer, @JvmField val property: PropertyDeclaration) : MemberCallable(c, 2, false)
class MutableProperty0Callable(c: DeclarationContainer, @JvmField val property: PropertyDeclaration) : MemberCallable(c, 0, true)
class MutableProperty1Callable(c: DeclarationContainer, @JvmField val property: PropertyDeclaration) : MemberCallable(c, 1, true)
class MutableProperty2Callable(c: DeclarationContainer, @JvmField val property: PropertyDeclaration) : MemberCallable(c, 2, true)
class FunctionCallable(c: DeclarationContainer, @JvmField val function: FunctionDeclaration) : MemberCallable(c, 0, false)
