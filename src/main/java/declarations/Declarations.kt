/*
 * Lightweight declaration records known only by name. The three FunctionDeclaration kinds fill the
 * interface's name, and the others hold it as a plain field. PropertyDeclaration also keeps its
 * dispatch and extension receivers, which nothing here interprets.
 */
package declarations

import reflectcore.FunctionDeclaration

/** A property; its receivers decide how many arguments its getter takes. */
class PropertyDeclaration(
    @JvmField val name: String,
    @JvmField val dispatchReceiver: Any?,
    @JvmField val extensionReceiver: Any?,
    @JvmField val isVar: Boolean
) {
    /**
     * Renders as the Kotlin keyword plus the name; e.g. isVar true with name count gives "var
     * count".
     */
    override fun toString() = (if (isVar) "var " else "val ") + name
}

class PropertyGetterDeclaration(override val name: String) : FunctionDeclaration
class PropertySetterDeclaration(override val name: String) : FunctionDeclaration
class ConstructorDeclaration(override val name: String) : FunctionDeclaration
class TypeParameterDeclaration(@JvmField val name: String)
class ClassDeclaration(@JvmField val name: String)
class ValueParameterDeclaration(@JvmField val name: String)
class PackageViewDeclaration(@JvmField val name: String)
class PackageFragmentDeclaration(@JvmField val name: String)
class TypeAliasDeclaration(@JvmField val name: String)
class ReceiverParameterDeclaration(@JvmField val name: String)
