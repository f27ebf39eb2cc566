/*
 * Core interfaces for reflected declarations: a lock handle, a named function-like declaration and
 * a visitor with one method per declaration kind. A visitor's R is the result each visit returns,
 * and D is the data passed along with it, so one visitor can both collect and transform.
 */
package reflectcore

import declarations.*
import reflectmodule.ModuleDeclaration

fun interface LockHandle {
    fun lock()
    /**
     * The empty default leaves lock as the only abstract method, so a lambda can stand for the
     * whole handle.
     */
    fun unlock() {}
}

/** A function-like declaration: functions, accessors and constructors. */
interface FunctionDeclaration {
    val name: String
}

interface DeclarationVisitor<R, D> {
    fun visitProperty(property: PropertyDeclaration, data: D): R
    fun visitPropertyGetter(getter: PropertyGetterDeclaration, data: D): R
    fun visitPropertySetter(setter: PropertySetterDeclaration, data: D): R
    fun visitFunction(function: FunctionDeclaration, data: D): R
    fun visitConstructor(constructor: ConstructorDeclaration, data: D): R
    fun visitTypeParameter(parameter: TypeParameterDeclaration, data: D): R
    fun visitClass(declaration: ClassDeclaration, data: D): R
    fun visitValueParameter(parameter: ValueParameterDeclaration, data: D): R
    fun visitPackageView(view: PackageViewDeclaration, data: D): R
    fun visitModule(module: ModuleDeclaration, data: D): R
    fun visitPackageFragment(fragment: PackageFragmentDeclaration, data: D): R
    fun visitTypeAlias(alias: TypeAliasDeclaration, data: D): R
    fun visitReceiverParameter(parameter: ReceiverParameterDeclaration, data: D): R
}
