/*
 * Joins the string forms of the parts with the separator only between them, because between starts
 * empty and becomes the separator after the first part; a and b with "-" give a-b.
 */
package text;

import java.util.Collection;

public final class TextJoiner {
    private final String separator;

    public TextJoiner(String separator) {
        this.separator = separator;
    }

    public String join(Collection<?> parts) {
        StringBuilder out = new StringBuilder();
        String between = "";
        for (Object part : parts) {
            out.append(between).append(part);
            between = separator;
        }
        return out.toString();
    }
}
