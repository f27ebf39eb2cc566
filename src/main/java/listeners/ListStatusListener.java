/*
 * A status listener whose result also carries the loaded episode list, next to the three status
 * strings.
 */
package listeners;

import java.util.ArrayList;

import app.items.EpisodeItem;

public interface ListStatusListener extends app.listeners.StatusListener {
    void onListResult(String success, String status, String message, ArrayList<EpisodeItem> items);
}
