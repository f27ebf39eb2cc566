/*
 * Public fields with no constructor logic; all three start null.
 */
package app.models;

// A category as the server's category lists carry it.
public class ResultItem {
    public String id, name, image;
}
