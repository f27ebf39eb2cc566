/*
 * Shows a paged three-column grid of posts for a category, the favourites or a banner, chosen by
 * the "page_type" and "id" extras. loadPosts picks the server action from pageType and sends the
 * request, and the answer goes to EventDispatcher. The paging fields page, requested and isOver
 * are shared with the scroll listener, which starts another load only while requested is behind
 * page. setEmpty chooses between the grid and an empty panel, and openPost opens a post's details
 * by its id.
 */
package nemosofts.online.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.actions.GridSpanLookup;
import app.actions.PostIdAdListener;
import app.actions.PostIdScrollListener;
import app.ads.AdManager;
import app.callbacks2.EventDispatcher;
import app.items.EpisodeItem;
import app.lists.AdLoadCallback;
import app.ui.divbinding.DivViewBinder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;

import task.ApiTask;

// The post list of a category ("page_type" categories), the favourites or a banner, by "id".
public class PostIDActivity extends AppCompatActivity {

    /**
     * Compared against the favourite string resource and against "banner"; any other value loads
     * by category.
     */
    public String pageType;
    public String id;
    public int page = 1;
    /**
     * The page last asked for; scrolling loads again only after page has moved past it.
     */
    private int requested = 0;
    public int adInterval = 4;
    public Boolean isOver = false;
    /**
     * False for the first load from onCreate, and set to true before every scroll-triggered load.
     */
    public Boolean isScroll = false;
    public String errorText = "";
    public ArrayList<EpisodeItem> items = new ArrayList<>();
    public ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public AdLoadCallback adapter;
    public AdLoader adLoader;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public FloatingActionButton fab;
    public FrameLayout emptyLayout;
    public ProgressBar progressBar;
    public DivViewBinder creditHelper;
    public AdManager adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_id);
        Intent intent = getIntent();
        pageType = intent.getStringExtra("page_type");
        id = intent.getStringExtra("id");
        setTitle(intent.getStringExtra("name"));
        creditHelper = new DivViewBinder(this);
        adHelper = new AdManager(this, new PostIdAdListener(this));
        recyclerView = findViewById(R.id.rv);
        fab = findViewById(R.id.fab);
        emptyLayout = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);
        // Three columns; GridSpanLookup decides how many of them each position spans.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridSpanLookup(this, 0));
        recyclerView.setLayoutManager(gridLayoutManager);
        fab.setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
        recyclerView.addOnScrollListener(new PostIdScrollListener(this));
        // The next page loads once the last post shows; each page is asked for once.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Loads when the last visible position reaches the last item; requested < page
                // stops a second request for the same page while one is pending.
                if (!isOver && requested < page && gridLayoutManager.findLastVisibleItemPosition() >= items.size() - 1) {
                    isScroll = true;
                    loadPosts();
                }
            }
        });
        loadPosts();
    }

    public void loadPosts() {
        // Set before the network check, so an offline attempt also stops scroll retries until page
        // changes.
        requested = page;
        if (!adHelper.isNetworkAvailable()) {
            errorText = getString(R.string.err_internet_not_connected);
            setEmpty();
            return;
        }
        // Example: a pageType equal to the favourite string gives "get_favourite", "banner" gives
        // "get_banner_by", and anything else gives "get_cat_by"; id fills two slots of the body.
        String helper = pageType.equals(getString(R.string.favourite)) ? "get_favourite"
                : pageType.equals("banner") ? "get_banner_by" : "get_cat_by";
        new ApiTask(new EventDispatcher(this, 26), adHelper.buildRequestBody(helper, page, id, id, "", "",
                creditHelper.getUserId(), "", "", "", "", "", "", "", null)).execute();
    }

    public void openPost(int position) {
        // A null entry opens nothing; only a real post passes its id on as "post_id".
        if (items.get(position) != null) {
            Intent intent = new Intent(this, VideoDetailsActivity.class);
            intent.putExtra("post_id", items.get(position).id);
            startActivity(intent);
        }
    }

    // Shows the list, or the empty panel with errorText and its try-again.
    public void setEmpty() {
        progressBar.setVisibility(View.GONE);
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // Cleared first so that repeated calls leave a single panel.
        emptyLayout.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.row_empty, emptyLayout, false);
        ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorText);
        view.findViewById(R.id.ll_empty_try).setOnClickListener(new ActionClickListener(0, this, view));
        emptyLayout.addView(view);
    }
}
