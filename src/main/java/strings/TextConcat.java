/*
 * Appends a number and a closing text to the builder and returns the whole string; the builder
 * keeps what was appended.
 */
package strings;

public final class TextConcat {
    private TextConcat() {
    }

    public static String finish(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
