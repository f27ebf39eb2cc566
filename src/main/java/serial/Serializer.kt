/*
 * A serializer exposed only through the serial name of the class it handles.
 */
package serial

/** Writes and reads values of one class. */
interface Serializer {
    val serialName: String
}
