/*
 * Loads one post by id and fills this screen. onCreate binds the views and click handlers, then
 * loadDetails asks the server; the reply sets the cover fragment, title, description, favourite
 * icon and similar list. Every request goes through request(), so the favourite, rating, report
 * and details calls all carry the same post id and user id. The viewed post is also moved to the
 * front of the recent ids kept under "100" in the secondary preferences. The similar list is laid
 * out as a grid or a list from "grid_similar".
 */
package nemosofts.online.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.actions.DispatchAdapter;
import app.adapters.ChannelViewHolder;
import app.adapters.EpisodeViewHolder;
import app.ads.AdManager;
import app.holders.ItemHolderRef;
import app.items.EpisodeItem;
import app.media.EmbeddedImageFragment;
import app.media.WebViewImageFragment;
import app.media.ExternalImageFragment;
import app.media.YoutubeStreamFragment;
import app.ui.divbinding.DivViewBinder;

import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;

import dialogs.ActionDialog;
import listeners.ListStatusListener;
import task.ApiTask;

// A post's details by "post_id": its cover with the play button, favourite, rating, report and similar items.
public class VideoDetailsActivity extends AppCompatActivity {

    /**
     * Null when the intent has no "post_id" extra; request() sends it with every call.
     */
    public String videoId;
    /**
     * Starts empty and is replaced by the first item of the details reply; a report sends its
     * title.
     */
    public EpisodeItem video = new EpisodeItem();
    /**
     * Supplies the user id, the secondary preferences and the editor that writes them.
     */
    public DivViewBinder sharedPref;
    public AdManager helper;
    public View scrollView;
    /**
     * The adapter reads this list directly, so loadDetails clears and refills it before
     * refreshSimilar sets a new adapter.
     */
    public ArrayList<EpisodeItem> similarList = new ArrayList<>();
    public TextView titleText;
    public TextView descriptionText;
    public ImageView favouriteView;
    public RecyclerView similarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        videoId = getIntent().getStringExtra("post_id");
        sharedPref = new DivViewBinder(this);
        helper = new AdManager(this);
        scrollView = findViewById(R.id.sv_details);
        titleText = findViewById(R.id.tv_details_title);
        descriptionText = findViewById(R.id.tv_details_desc);
        favouriteView = findViewById(R.id.iv_details_fav);
        similarView = findViewById(R.id.rv_similar);
        // Sends "favourite_post" with no name, message or rate; the reply goes to a
        // DispatchAdapter made with this activity and code 0.
        favouriteView.setOnClickListener(v -> new ApiTask(new DispatchAdapter(this, 0), request("favourite_post", "", "", ""),
                ApiTask.STATUS).execute());
        findViewById(R.id.iv_details_rate).setOnClickListener(v -> showActionDialog(true));
        findViewById(R.id.iv_details_report).setOnClickListener(v -> showActionDialog(false));
        ImageView gridView = findViewById(R.id.iv_similar_grid);
        // In grid mode the icon is the list one, otherwise the grid one.
        gridView.setImageResource(grid() ? R.drawable.ic_round_list : R.drawable.ic_grid_view);
        gridView.setOnClickListener(new ActionClickListener(2, this, gridView));
        // Called last, so every view field is set before the reply's callback uses it.
        loadDetails();
    }

    // The request body for this post; post_rating sends the rate as authId.
    private okhttp3.RequestBody request(String helperName, String name, String message, String rate) {
        // Only the action, name, message and rate vary. The post id, user id, zero, empty slots
        // and trailing null are the same for every request made here.
        return helper.buildRequestBody(helperName, 0, videoId, "", name, message, sharedPref.getUserId(),
                "", "", "", "", "", rate, "", null);
    }

    // The reply's items are the post, then its similar items.
    public void loadDetails() {
        new ApiTask(new ListStatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onListResult(String success, String status, String message, ArrayList<EpisodeItem> items) {
                // A failed reply, or a success with no items, only shows a toast and the screen
                // keeps its previous content. The toast shows the server's message when success is
                // "1" but the list is empty, and the not-connected text otherwise.
                if (!"1".equals(success) || items.isEmpty()) {
                    Toast.makeText(VideoDetailsActivity.this, "1".equals(success) ? message
                            : getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    return;
                }
                video = items.get(0);
                // The viewed post leads the recently viewed ids (key "100"), which the recent
                // screen asks for.
                StringBuilder recent = new StringBuilder(video.id);
                // Splitting the empty default gives one empty string, which is skipped. The
                // current id is skipped too, so it appears only once: stored "7,3,9" while viewing
                // 3 becomes "3,7,9".
                for (String id : sharedPref.secondary.getString("100", "").split(",")) {
                    if (!id.isEmpty() && !id.equals(video.id)) recent.append(',').append(id);
                }
                // apply updates the preferences in memory at once and writes them to disk in the
                // background.
                sharedPref.editor.putString("100", recent.toString()).apply();
                showCover();
                titleText.setText(video.title);
                descriptionText.setText(video.description);
                showFavourite(video.favourite);
                similarList.clear();
                // subList(1, size) is empty when the reply holds only the post, which leaves no
                // similar items.
                similarList.addAll(items.subList(1, items.size()));
                refreshSimilar();
            }
        }, request("get_live_id", "", "", "")).execute();
    }

    // The post's cover, chosen by its stream type; its play button opens the type's player.
    private void showCover() {
        Fragment cover;
        // String.valueOf turns a null type into "null", which falls to the default case.
        String type = String.valueOf(video.type);
        switch (type) {
            case "youtube":
                cover = YoutubeStreamFragment.newInstance(video.url, video.image);
                break;
            case "webview":
                cover = WebViewImageFragment.newInstance(video.url, video.image);
                break;
            case "browser":
            case "hls_player":
            case "external":
                // These three types share one fragment, which is given the type to tell them
                // apart.
                cover = ExternalImageFragment.newInstance(video.url, video.image, type);
                break;
            default:
                // Any other type, including a null one, uses the embedded fragment.
                cover = EmbeddedImageFragment.newInstance(video.url, video.image, true);
        }
        // The reply can arrive after the activity has saved its state, where a plain commit would
        // throw; this commit allows the state loss.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_details_cover, cover).commitAllowingStateLoss();
    }

    // Rates the post (rating) or reports it with a message.
    private void showActionDialog(boolean rating) {
        ActionDialog dialog = new ActionDialog(this);
        dialog.setContentView(R.layout.dialog_details_action);
        RatingBar bar = dialog.findViewById(R.id.rb_details_rate);
        EditText text = dialog.findViewById(R.id.et_details_report);
        (rating ? text : bar).setVisibility(View.GONE);
        // The int cast drops any half star, so 3.5 is sent as "3". A report sends the post title
        // as name and the typed text as message. Replies go to a DispatchAdapter made with the
        // dialog and code 19.
        dialog.findViewById(R.id.btn_details_send).setOnClickListener(v -> new ApiTask(new DispatchAdapter(dialog, 19), rating
                ? request("post_rating", "", "", String.valueOf((int) bar.getRating()))
                : request("post_report", video.title, text.getText().toString(), ""), ApiTask.STATUS).execute());
        dialog.show();
    }

    public void showFavourite(boolean favourite) {
        favouriteView.setImageResource(favourite ? R.drawable.ic_fav : R.drawable.ic_fav_border);
    }

    private boolean grid() {
        // Off by default, so a first visit shows a list.
        return sharedPref.secondary.getBoolean("grid_similar", false);
    }

    // Lays the similar items out as a grid or a list, as the "grid_similar" setting says; a tap opens one here.
    public void refreshSimilar() {
        boolean grid = grid();
        ItemHolderRef ref = new ItemHolderRef();
        ref.owner = this;
        // A grid has three columns.
        similarView.setLayoutManager(grid ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
        similarView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a plain TextView holding the title; the padding is in pixels.
                TextView row = new TextView(parent.getContext());
                row.setPadding(16, 16, 16, 16);
                // The holder type follows the layout: episode holders in a grid, channel holders
                // in a list.
                return grid ? new EpisodeViewHolder(row) : new ChannelViewHolder(row);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(similarList.get(position).title);
                // The listener gets code 6 in a grid and 7 in a list, with ref pointing back at
                // this activity.
                holder.itemView.setOnClickListener(new ActionClickListener(holder, ref, similarList.get(position), grid ? 6 : 7));
            }

            @Override
            public int getItemCount() {
                return similarList.size();
            }
        });
    }
}
