/*
 * Builds a StringBuilder from three texts and two ints in argument order, so ("x", 1, "y", 2, "z")
 * gives x1y2z.
 */
package textbuild;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
