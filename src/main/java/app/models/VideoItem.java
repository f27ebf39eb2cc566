package app.models;

import app.items.EpisodeItem;

// A post as the details reply carries it.
public class VideoItem extends EpisodeItem {
    public boolean favourite;
}
