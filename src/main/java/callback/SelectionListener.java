/*
 * Reports a request for the page at the given position; the listener returns nothing.
 */
package callback;

public interface SelectionListener {
    void onPageRequested(int position);
}
