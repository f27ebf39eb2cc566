package functions

import descriptors.CopiedFunction
import descriptors.DeclarationOwner

/** Stands where a function could not be resolved; copying it gives itself back. */
class FunctionStub(@JvmField val owner: DeclarationOwner, @JvmField val name: String) : CopiedFunction
