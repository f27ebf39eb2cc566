/*
 * Only the number can be reassigned; first and second stay fixed after construction.
 */
package common;

/** A number and two values; the number may change (a status code, or a running counter). */
public final class Triple {
    public int number;
    public final Object first;
    public final Object second;

    public Triple(int number, Object first, Object second) {
        this.number = number;
        this.first = first;
        this.second = second;
    }
}
