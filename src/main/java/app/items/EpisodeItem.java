package app.items;

// A post (live channel or video) as the server's lists and details carry it.
public class EpisodeItem {
    public String id, title, description, image, url;
    public boolean favourite;
}
