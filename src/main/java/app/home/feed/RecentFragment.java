package app.home.feed;

// The drawer's recently viewed screen.
public class RecentFragment extends RecentFragment2 {
    public void reload() {
        loadRecent();
    }
}
