/*
 * Lets callers read or write a field by name on any object, even a private one inherited from a
 * superclass.
 */
package app.support

// Reads and writes a library field that is not public, looked up on the class and its superclasses.
private fun Any.fieldNamed(name: String): java.lang.reflect.Field {
    // The search starts at the runtime class and climbs, so the first match wins and a subclass
    // field hides a superclass field of the same name. Accessibility is set on every lookup.
    var type: Class<*>? = javaClass
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    throw NoSuchFieldException(name)
}

fun Any.hidden(name: String): Any? = fieldNamed(name).get(this)

fun Any.setHidden(name: String, value: Any?) = fieldNamed(name).set(this, value)
