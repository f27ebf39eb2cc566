/*
 * A result callback whose item list is untyped, so the receiver must cast each element.
 */
package app.listeners;

import java.util.ArrayList;

public interface PostListListener extends StatusListener {
    void onPostsLoaded(String success, String status, String message, ArrayList<?> items);
}
