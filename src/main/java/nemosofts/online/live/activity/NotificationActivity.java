/*
 * Lists the signed-in user's notifications a page at a time and lets each one be removed. onCreate
 * wires the views and a bottom-of-list scroll listener, then calls load, which asks the server for
 * page "page". The answer goes to show, which appends the rows, advances page and then calls
 * setEmpty to choose between the list and the empty panel. The fields page, requested and isOver
 * are shared by the scroll listener, load, show and the try-again button, and together they decide
 * whether another request may go out. remove sends a delete for one item and drops the row only
 * after the server confirms it.
 */
package nemosofts.online.live.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.webizzy.shqipflixtv.R;

import java.util.ArrayList;

import app.ads.AdManager;
import app.listeners.NotificationListener;
import app.listeners.ResponseListener;
import app.ui.divbinding.DivViewBinder;
import models.NotificationItem;
import task.ApiTask;

// The signed-in user's notifications, a page at a time; removing one removes it on the server too.
public class NotificationActivity extends AppCompatActivity {

    /**
     * Holds every page loaded so far, in arrival order; the adapter reads it directly, so it
     * changes only alongside a notify call.
     */
    public final ArrayList<NotificationItem> items = new ArrayList<>();
    /**
     * The next page to ask for; it starts at 1 and grows only after a non-empty page arrives.
     */
    public int page = 1;
    /**
     * The page last asked for; while it equals page, scrolling sends nothing, so a slow or failed
     * request is not repeated on every scroll event.
     */
    private int requested = 0;
    /**
     * Set once the server returns an empty page; the try-again button clears it.
     */
    public boolean isOver = false;
    public String errorText = "";
    public RecyclerView recyclerView;
    public FrameLayout emptyLayout;
    public ProgressBar progressBar;
    public DivViewBinder sharedPref;
    public AdManager helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setTitle(R.string.notifications);
        sharedPref = new DivViewBinder(this);
        helper = new AdManager(this);
        recyclerView = findViewById(R.id.rv);
        emptyLayout = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapter());
        // The next page loads once the last row shows; each page is asked for once.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) turns false at the bottom. Example: page 1 arrives and
                // page becomes 2 while requested is 1, so the first bottom scroll loads page 2 and
                // sets requested to 2, and further scrolls wait.
                if (!isOver && requested < page && !view.canScrollVertically(1)) load();
            }
        });
        load();
    }

    public void load() {
        // Marked before the network check, so an offline attempt also blocks scroll retries; only
        // the try-again button calls load again.
        requested = page;
        if (!helper.isNetworkAvailable()) {
            errorText = getString(R.string.err_internet_not_connected);
            setEmpty();
            return;
        }
        new ApiTask(new NotificationListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNotificationsLoaded(String success, String status, String message, ArrayList<NotificationItem> list) {
                show(success, list);
            }
        }, helper.buildRequestBody("get_notification", page, "", "", "", "", sharedPref.getUserId(),
                "", "", "", "", "", "", "", null)).execute();
    }

    // A page of the list: its rows, or, once none come, the end of the list.
    public void show(String success, ArrayList<NotificationItem> list) {
        // On a failed or empty answer page stays the same, so requested still equals it and
        // scrolling stays quiet until try-again.
        if (!success.equals("1")) {
            errorText = getString(R.string.err_server_not_connected);
        } else if (list.isEmpty()) {
            isOver = true;
            // When earlier pages are already shown this text is only stored, because setEmpty
            // keeps the list while items is not empty.
            errorText = getString(R.string.err_no_data_found);
        } else {
            items.addAll(list);
            // Advancing page here reopens the scroll check for the next page.
            page++;
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        setEmpty();
    }

    // Asks the server to remove the notification; it leaves the list once the server agrees.
    public void remove(NotificationItem item) {
        new ApiTask(new ResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onServerResponse(String success, String status, String message) {
                if (success.equals("1") && status.equals("1")) {
                    // The position is looked up when the answer arrives, not taken from the tapped
                    // row, because other removals may have shifted the rows since then.
                    int position = items.indexOf(item);
                    if (position < 0) return; // a second tap's answer: the row is already gone
                    items.remove(position);
                    recyclerView.getAdapter().notifyItemRemoved(position);
                    // Set in advance so that, if this was the last row, setEmpty shows the no-data
                    // text.
                    errorText = getString(R.string.err_no_data_found);
                    setEmpty();
                } else {
                    // A reply with success "1" but another status shows the server's own message;
                    // any other reply shows the connection error.
                    Toast.makeText(NotificationActivity.this, success.equals("1") ? message
                            : getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        }, helper.buildRequestBody("remove_notification", 0, item.id, "", "", "", sharedPref.getUserId(),
                "", "", "", "", "", "", "", null)).execute();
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
        // The old panel is cleared first, so repeated calls don't stack empty views.
        emptyLayout.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.row_empty, emptyLayout, false);
        ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorText);
        // Try-again clears isOver and calls load directly, skipping the requested check the scroll
        // listener uses, so it retries the same page.
        view.findViewById(R.id.ll_empty_try).setOnClickListener(v -> {
            isOver = false;
            load();
        });
        emptyLayout.addView(view);
    }

    // A row: the title and message, and the remove button.
    final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract in RecyclerView, hence the empty anonymous subclass; it needs
            // no fields because the views are found again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NotificationItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_notification_title)).setText(item.title);
            ((TextView) holder.itemView.findViewById(R.id.tv_notification_msg)).setText(item.message);
            // The listener captures the item, not the position, so a tap removes the right
            // notification even after rows above it have gone.
            holder.itemView.findViewById(R.id.iv_notification_remove).setOnClickListener(v -> remove(item));
        }
    }
}
