package app.listeners;

import java.util.ArrayList;

import app.items.EpisodeItem;

public interface PostListListener extends StatusListener {
    void onPostsLoaded(String success, String status, String message, ArrayList<EpisodeItem> items);
}
