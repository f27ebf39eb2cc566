/*
 * The same feed screen as LatestFragment, but asking the server for the get_event action.
 */
package sections;

import app.home.feed.LatestFragment;

// The drawer's live event channels.
public class LiveEventFragment extends LatestFragment {
    public LiveEventFragment() {
        action = "get_event";
    }
}
