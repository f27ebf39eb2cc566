/*
 * A plain mutable holder with public fields; the strings start null and favourite starts false
 * until they are assigned.
 */
package app.items;

// A post (live channel or video) as the server's lists and details carry it.
public class EpisodeItem {
    public String id, title, description, image, url;
    // The stream's kind, which picks the details screen's cover: youtube, webview, browser, hls_player,
    // external; any other is played by the embedded player.
    public String type;
    public boolean favourite;
}
