/*
 * Robolectric tests of the video details screen, using the server and the await helper inherited
 * from AccountTest. open builds the activity for a post id and blocks until the post has loaded.
 * Each test then clicks views or fills the dialog a click shows, waits for the asynchronous
 * answer, and checks the screen's fields, the latest toast, the JSON the server received or the
 * stored history.
 */
package nemosofts.online.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChannelViewHolder;
import app.adapters.EpisodeViewHolder;

import com.google.gson.JsonObject;
import com.webizzy.shqipflixtv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest extends AccountTest {

    /**
     * setup() takes the activity through create, start and resume. Waiting on video.id stops
     * callers from reading the video before the post has arrived.
     */
    static VideoDetailsActivity open(String postId) throws InterruptedException {
        VideoDetailsActivity a = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("post_id", postId)).setup().get();
        await(() -> a.video.id != null);
        return a;
    }

    static RecyclerView.ViewHolder firstSimilar(VideoDetailsActivity a) {
        RecyclerView rv = a.similarView;
        // An exact 900 px width with unbounded height, followed by layout, makes the list bind its
        // children now, so getChildAt(0) has a view. The holder's type then shows which layout is
        // in use.
        rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 900, rv.getMeasuredHeight());
        return rv.getChildViewHolder(rv.getChildAt(0));
    }

    @Test
    public void loadsPostAndSimilarItems() throws Exception {
        VideoDetailsActivity a = open("102");
        assertEquals("Cup Final Highlights", a.titleText.getText().toString());
        assertEquals("The best goals of the final", a.descriptionText.getText().toString());
        assertFalse(a.video.favourite);
        assertEquals("3 4 107", a.similarList.get(0).id + " " + a.similarList.get(1).id + " " + a.similarList.get(2).id);
    }

    @Test
    public void favouriteOnAndOff() throws Exception {
        VideoDetailsActivity a = open("102");
        a.favouriteView.performClick();
        await(() -> a.video.favourite);
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
        // A second screen for the same post loads it afresh, so this checks that the favourite was
        // stored and not just flipped on the first screen.
        assertTrue(open("102").video.favourite);
        a.favouriteView.performClick();
        await(() -> !a.video.favourite);
        assertEquals("Removed from Favourite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratesPost() throws Exception {
        VideoDetailsActivity a = open("102");
        a.findViewById(R.id.iv_details_rate).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.rb_details_rate)).setRating(4);
        d.findViewById(R.id.btn_details_send).performClick();
        // Waiting for the dialog to close gives the send time to finish before the toast is read.
        await(() -> !d.isShowing());
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsPost() throws Exception {
        VideoDetailsActivity a = open("102");
        a.findViewById(R.id.iv_details_report).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_details_report)).setText("No sound");
        d.findViewById(R.id.btn_details_send).performClick();
        // The server's inbox lists the JSON of each request under its key. The first post_report
        // entry must carry the post id and the typed text.
        await(() -> server.inbox.containsKey("post_report"));
        JsonObject sent = server.inbox.get("post_report").get(0);
        assertEquals("102 No sound", sent.get("post_id").getAsString() + " " + sent.get("report_msg").getAsString());
    }

    @Test
    public void similarAsGridOrListOpensItem() throws Exception {
        VideoDetailsActivity a = open("102");
        assertTrue(firstSimilar(a) instanceof ChannelViewHolder);
        // The grid toggle swaps in a GridLayoutManager, and the first holder becomes an
        // EpisodeViewHolder instead of a ChannelViewHolder.
        a.findViewById(R.id.iv_similar_grid).performClick();
        assertTrue(a.similarView.getLayoutManager() instanceof GridLayoutManager);
        RecyclerView.ViewHolder holder = firstSimilar(a);
        assertTrue(holder instanceof EpisodeViewHolder);
        // Opening a similar item reloads this same activity with post 3, so its title and videoId
        // change in place.
        holder.itemView.performClick();
        await(() -> "Sports One".equals(a.titleText.getText().toString()));
        assertEquals("3", a.videoId);
        // The recently viewed ids, newest first.
        assertEquals("3,102", a.sharedPref.secondary.getString("100", ""));
    }
}
