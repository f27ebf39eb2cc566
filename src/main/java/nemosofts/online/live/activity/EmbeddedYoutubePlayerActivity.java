package nemosofts.online.live.activity;

/**
 * YouTube streams play in the same web view as embedded pages.
 */
public class EmbeddedYoutubePlayerActivity extends EmbeddedWebViewPlayerActivity {
}
