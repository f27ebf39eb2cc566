/*
 * A status listener whose result carries the loaded ResultItem list, next to the three status
 * strings.
 */
package loading;

import java.util.ArrayList;

import app.listeners.StatusListener;
import app.models.ResultItem;

public interface LoadListener extends StatusListener {
    void onResultsLoaded(String success, String status, String message, ArrayList<ResultItem> results);
}
