/*
 * Names a property for PlayerCallback's getValue and setValue; the name cannot change.
 */
package app.reflect

class PropertyRef(@JvmField val name: String)
