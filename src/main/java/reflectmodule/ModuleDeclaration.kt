/*
 * A module declaration known only by its name.
 */
package reflectmodule

class ModuleDeclaration(@JvmField val name: String)
