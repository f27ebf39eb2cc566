/*
 * Gives the identity hash in hex, which ignores any overridden hashCode.
 */
package coroutines;

public final class DebugStrings {

    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
