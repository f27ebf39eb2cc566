/*
 * The same feed screen as LatestFragment, but asking the server for the get_trending action
 * instead.
 */
package sections;

import app.home.feed.LatestFragment;

// The drawer's most viewed posts and channels.
public class TrendingFragment extends LatestFragment {
    public TrendingFragment() {
        action = "get_trending";
    }
}
