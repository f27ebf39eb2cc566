/*
 * A single mutable owner field typed as Object.
 */
package app.holders;

// The screen that owns a similar-items row.
public class ItemHolderRef {
    public Object owner;
}
