/*
 * Immutable pair of a reply value and an int kind that tells how the value is read.
 */
package adapters;

/** A reply to a session request; kind 14 carries a SETUP reply's Session header as value. */
public final class SessionReply {
    public final Object value;
    public final int kind;

    public SessionReply(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
