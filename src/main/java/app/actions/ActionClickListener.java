/*
 * Handles clicks for many unrelated screens: the int type picks a branch, and source and data hold
 * the objects that branch casts and uses. Types 0 and 9 to 18 follow one pattern. They swap an
 * empty-state icon for a progress bar inside the view in data, then post a runnable after 500 ms
 * that carries a per-screen numeric code, the screen and the view. Other types do the following:
 * toggle password visibility, flip a stored grid/list flag, forward list taps to adapter
 * listeners, open a category search fragment, reload details for a similar item, or hand a stream
 * to an external player. Any type with no case of its own falls to the stream branch, and a source
 * or data of the wrong class throws ClassCastException at the cast.
 */
package app.actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;
import app.adapters.ChannelViewHolder;
import app.adapters.EpisodeViewHolder;
import app.adapters.ResultsAdapter;
import app.holders.ItemHolderRef;
import app.home.feed.CollectionFragment;
import app.home.feed.LatestFragment;
import app.home.feed.RecentFragment;
import app.home.feed.SearchFragment;
import app.home.feed.SearchFragment2;
import app.models.ResultItem;
import app.items.EpisodeItem;
import reports.ReportFragment;
import app.runnables.DelayedTask;
import app.search.CategoriesFragment;
import app.search.LiveSearchFragment;
import app.media.StreamItem;
import app.tasks.DispatchRunnable;
import app.ui.MultiRoleHandler;
import app.ui.divbinding.DivViewBinder;

import com.inmobi.media.a8_2;
import com.inmobi.media.m8;
import com.webizzy.shqipflixtv.R;

import java.util.Objects;

import nemosofts.online.live.activity.MainActivity;
import nemosofts.online.live.activity.PostIDActivity;
import nemosofts.online.live.activity.SignInActivity;
import nemosofts.online.live.activity.VideoDetailsActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 18 have their own cases and every other value, negative
     * ones included, runs the default stream branch.
     */
    public final int type;
    /**
     * First object the branch casts, such as an activity, fragment, adapter, view holder or
     * StreamItem; its class must match the type.
     */
    public final Object source;
    /**
     * Second object for the branch, for example the empty-state View, an ImageView, a view holder,
     * an ItemHolderRef or a DivViewBinder.
     */
    public final Object data;

    public ActionClickListener(int type, Object source, Object data) {
        this.type = type;
        this.source = source;
        this.data = data;
    }

    /**
     * Puts the holder in source and holderRef in data, the shape that cases 6 and 7 expect.
     */
    public ActionClickListener(RecyclerView.ViewHolder holder, ItemHolderRef holderRef, EpisodeItem item, int type) {
        this.type = type;
        this.source = holder;
        this.data = holderRef;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            case 0: {
                PostIDActivity postIDActivity = (PostIDActivity) this.source;

                View v = (View) this.data;
                // Showing the spinner before the 500 ms delay gives the user feedback while the
                // retry waits.
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                // Handler() binds to the looper of the calling thread, which for a click is the UI
                // thread, so DelayedTask with code 6 runs there after 500 ms.
                new Handler().postDelayed(new DelayedTask(6, postIDActivity, v), 500);
                break;
            }
            case 1: {
                // Toggle password visibility
                SignInActivity signInActivity = (SignInActivity) this.source;
                signInActivity.isPasswordVisible = !signInActivity.isPasswordVisible;
                ((ImageView) this.data).setImageResource(Boolean.TRUE.equals(signInActivity.isPasswordVisible) ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them, so a true flag means plain text.
                signInActivity.editPassword.setTransformationMethod(Boolean.TRUE.equals(signInActivity.isPasswordVisible) ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;

            }
            case 2: {

                VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) this.source;
                DivViewBinder divViewBinder = videoDetailsActivity.sharedPref;
                // Reads the flag with default false and negates it, so the first tap on a fresh
                // preference stores true.
                boolean gridSimilar = !divViewBinder.secondary.getBoolean("grid_similar", false);
                SharedPreferences.Editor editor = divViewBinder.editor;
                editor.putBoolean("grid_similar", gridSimilar);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the read on the next line already sees the new value.
                editor.apply();
                ((ImageView) this.data).setImageResource(Boolean.TRUE.equals(videoDetailsActivity.sharedPref.secondary.getBoolean("grid_similar", false)) ? R.drawable.ic_round_list : R.drawable.ic_grid_view);
                // Called after the preference changes so the similar list is rebuilt with the new
                // setting.
                videoDetailsActivity.refreshSimilar();
                break;
            }
            case 3: {
                ResultsAdapter resultsAdapter = (ResultsAdapter) this.source;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.data;
                ResultItem resultItem = (ResultItem) resultsAdapter.items.get(holder.getAbsoluteAdapterPosition());
                // Passes the absolute adapter position and an empty string to the adapter's
                // listener.
                resultsAdapter.listener.onItemClick(holder.getAbsoluteAdapterPosition(), "");
                break;
            }
            case 4: {
                ChannelAdapter channelAdapter = (ChannelAdapter) this.source;
                // Takes the tapped item's id from items, then finds its index in originalItems.
                // For example, with items [B] and originalItems [A, B, C], tapping position 0
                // gives id B and index 1.
                String tappedId = channelAdapter.items.get(((RecyclerView.ViewHolder) this.data).getAdapterPosition()).id;
                int index = 0;
                while (true) {
                    if (index >= channelAdapter.originalItems.size()) {
                        // The id was not found, so the index falls back to 0 and the first
                        // original item is selected.
                        index = 0;
                        break;
                    } else if (tappedId.equals(channelAdapter.originalItems.get(index).id)) {
                        break;
                    } else {
                        index++;
                    }
                }
                channelAdapter.listener.owner.callback.selectItem(index, "");
                break;
            }
            case 5: {
                final CategoryAdapter categoryAdapter = (CategoryAdapter) this.source;
                Fragment fragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("ishome", true);
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.data;
                // The new SearchFragment gets ishome=true and the tapped category's id as
                // arguments.
                bundle.putString("id", categoryAdapter.items.get(holder.getAbsoluteAdapterPosition()).id);
                fragment.setArguments(bundle);
                AppCompatActivity appCompatActivity = (AppCompatActivity) categoryAdapter.context;
                FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Hides the fragment whose list index equals the current back-stack depth. With an
                // empty back stack, that is the fragment at index 0.
                transaction.hide(fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount()));
                // The same categories string is used as tag and back-stack name, so a back press
                // reverses this hide-and-add and shows the hidden fragment again.
                transaction.add(R.id.fragment, fragment, categoryAdapter.context.getString(R.string.categories));
                transaction.addToBackStack(categoryAdapter.context.getString(R.string.categories));
                transaction.commit();
                // The adapter's context is cast to MainActivity as well, so this branch only works
                // inside MainActivity. The title becomes the category name and navigation item 5
                // is selected.
                MainActivity mainActivity = (MainActivity) categoryAdapter.context;
                Objects.requireNonNull(mainActivity.getSupportActionBar()).setTitle(categoryAdapter.items.get(holder.getAbsoluteAdapterPosition()).name);
                mainActivity.selectNavigationItem(5);
                break;
            }
            case 6: {
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) this.source;
                // The layout position indexes similarList directly, so the shown list must keep
                // that list's order.
                int layoutPosition = episodeViewHolder.getLayoutPosition();
                ItemHolderRef uiCoordinator = (ItemHolderRef) this.data;
                VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) uiCoordinator.owner;
                // Setting videoId and scrolling to the top before loadDetails makes the same
                // activity show the tapped video from the start.
                videoDetailsActivity.videoId = videoDetailsActivity.similarList.get(layoutPosition).id;
                videoDetailsActivity.scrollView.scrollTo(0, 0);
                videoDetailsActivity.loadDetails();
                break;
            }
            case 7: {
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) this.source;
                // Same as case 6, but the tap comes from a ChannelViewHolder.
                int layoutPosition = channelViewHolder.getLayoutPosition();
                ItemHolderRef uiCoordinator = (ItemHolderRef) this.data;
                VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) uiCoordinator.owner;
                videoDetailsActivity.videoId = videoDetailsActivity.similarList.get(layoutPosition).id;
                videoDetailsActivity.scrollView.scrollTo(0, 0);
                videoDetailsActivity.loadDetails();
                break;
            }
            case 8: {
                m8.a((m8) this.source, (a8_2) this.data, view);
                break;
            }
            case 9: {
                ReportFragment reportFragment = (ReportFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                // Same pattern as case 0, but uses DispatchRunnable; the code differs per screen
                // (13 here) and is passed with the fragment and view.
                new Handler().postDelayed(new DispatchRunnable(13, reportFragment, v), 500);
                break;
            }
            case 10: {
                SearchFragment searchFragment = (SearchFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new DispatchRunnable(14, searchFragment, v), 500);
                break;
            }
            case 11: {
                RecentFragment recentFragment = (RecentFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                // Cases 11 and 13 both target RecentFragment and differ only in the code passed,
                // 15 versus 17.
                new Handler().postDelayed(new DispatchRunnable(15, recentFragment, v), 500);
                break;
            }
            case 12: {
                LatestFragment latestFragment = (LatestFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new DispatchRunnable(16, latestFragment, v), 500);
                break;
            }
            case 13: {
                RecentFragment recentFragment = (RecentFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new DispatchRunnable(17, recentFragment, v), 500);
                break;
            }
            case 14: {
                CollectionFragment collectionFragment = (CollectionFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new DispatchRunnable(18, collectionFragment, v), 500);
                break;
            }
            case 15: {
                SearchFragment2 searchFragment = (SearchFragment2) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new DispatchRunnable(19, searchFragment, v), 500);
                break;
            }
            case 16: {
                app.search.SearchFragment searchFragment = (app.search.SearchFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                // This is the fully qualified app.search.SearchFragment, not the app.home.feed one
                // used in case 10, and it gets code 21.
                new Handler().postDelayed(new DispatchRunnable(21, searchFragment, v), 500);
                break;
            }
            case 17: {
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new DispatchRunnable(22, categoriesFragment, v), 500);
                break;
            }
            case 18: {
                LiveSearchFragment liveSearchFragment = (LiveSearchFragment) this.source;
                View v = (View) this.data;
                v.findViewById(R.id.iv_empty).setVisibility(View.GONE);
                v.findViewById(R.id.pb_empty).setVisibility(View.VISIBLE);

                new Handler().postDelayed(new DispatchRunnable(23, liveSearchFragment, v), 500);
                break;
            }
            default: {
                // Default branch: source must be a StreamItem and data a DivViewBinder, whose
                // primary and secondary fields provide the handler and preferences.
                StreamItem streamItem = (StreamItem) this.source;
                DivViewBinder divViewBinder = (DivViewBinder) this.data;
                MultiRoleHandler multiRoleHandler = divViewBinder.primary;
                SharedPreferences sharedPreferences  = divViewBinder.secondary;
                // An empty URL shows a toast and starts nothing.
                if (!streamItem.videoUrl.isEmpty()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEARCH);
                        String player = sharedPreferences.getString("player", "");
                        // The target package is the "player" preference passed through
                        // encryptPayload, so the intent only reaches the app with that resulting
                        // package name.
                        intent.setPackage(multiRoleHandler.encryptPayload(player));
                        intent.putExtra("video_title", streamItem.videoTitle);
                        intent.putExtra("video_url", streamItem.videoUrl);
                        // video_agent is always put, as an empty string when hasAgent is false, so
                        // the receiver always finds the extra.
                        if (streamItem.hasAgent) {
                            intent.putExtra("video_agent", streamItem.videoAgent);
                        } else {
                            intent.putExtra("video_agent", "");
                        }
                        intent.putExtra("video_type", streamItem.videoType);
                        intent.setType("text/plain");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        streamItem.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String player = sharedPreferences.getString("player", "");
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + multiRoleHandler.encryptPayload(player)));
                        streamItem.startActivity(intent);
                    }
                } else {
                    // Uses streamItem.getActivity() as the toast context.
                    Toast.makeText(streamItem.getActivity(), streamItem.getString(R.string.stream_not_found), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
