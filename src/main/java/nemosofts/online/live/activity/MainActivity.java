/*
 * onCreate builds the drawer screen, then starts three separate jobs: the consent check, the home
 * banner and the app_details request. Drawer taps go through MultiRoleHandler, set as the menu's
 * MenuBuilder callback. The home entry is triggered once through performIdentifierAction, so the
 * first screen is picked by the same code as a drawer tap. loadFragment swaps screens and tags
 * each with its title. A Tab is active when its resolved title string equals the shown fragment's
 * tag.
 */
package nemosofts.online.live.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.webizzy.shqipflixtv.R;

import adapter.ObjectAdapter;
import ads.ConsentFormLoader;
import ads.ConsentState;
import app.ads.AdManager;
import app.ui.MultiRoleHandler;
import app.ui.divbinding.DivViewBinder;
import task.ApiTask;

// The main screen: the action bar, the navigation drawer and the fragment container.
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public NavigationView navigationView;
    public FragmentManager fragmentManager;
    public DivViewBinder prefs;
    public AdManager loginHelper;
    /**
     * Each title is a string resource id. isActive compares the resolved text with the fragment's
     * tag, so loadFragment must get the same text as its name for the tab to count as active.
     */
    public final Tab homeTab = new Tab(R.string.dashboard), latestTab = new Tab(R.string.latest),
            trendingTab = new Tab(R.string.trending), categoryTab = new Tab(R.string.categories),
            recentTab = new Tab(R.string.recently);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        fragmentManager = getSupportFragmentManager();
        prefs = new DivViewBinder(this);
        loginHelper = new AdManager(this);
        // The drawer's menu reports its taps to the handler, which finds this activity as the listener.
        navigationView.setNavigationItemSelectedListener(this);
        ((MenuBuilder) navigationView.getMenu()).setCallback(new MultiRoleHandler(navigationView, 0));
        // Both toggle descriptions reuse app_name. As a drawer listener the toggle follows opening
        // and closing, and syncState matches the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Requires a theme that gives this activity an action bar; without one, this line and
        // loadFragment throw NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after the listener and the menu callback are set, so the home entry goes through
        // them like a tap. Flag 0 asks for no special behaviour.
        navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // The consent form shows where it is required, and the home banner sits under the screens.
        ConsentState consent = new ConsentState();
        consent.activity = this;
        // The activity and the consent info sit on one shared object, so ConsentFormLoader, given
        // that object, reaches both.
        consent.consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // A failed update reaches only the empty lambda, and the rest of onCreate goes on
        // regardless.
        consent.consentInfo.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new ConsentFormLoader(consent), error -> { });
        loginHelper.loadBannerAd(findViewById(R.id.ll_adView), "banner_home");
        // Once the app's details answer, the configured ad SDK starts and its full-screen ads preload.
        new ApiTask(new ObjectAdapter(this, 0), loginHelper.buildRequestBody("app_details", 0, "", "", "", "", "",
                "", "", "", "", "", "", "", null)).execute();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false tells NavigationView not to mark the tapped entry as selected;
        // selectNavigationItem checks entries by position instead.
        return false;
    }

    // Checks the drawer entry at this position.
    public void selectNavigationItem(int position) {
        // position counts top-level menu items from 0; an index past the end throws
        // IndexOutOfBoundsException.
        navigationView.getMenu().getItem(position).setChecked(true);
    }

    // Shows the fragment in the container under its title, which is also its tag; the screens that
    // search and category taps stacked over the old one are dropped with it.
    public void loadFragment(Fragment fragment, String name, FragmentManager manager) {
        // With a null name and POP_BACK_STACK_INCLUSIVE, every back-stack entry is popped. The pop
        // is queued before the replace below, so it runs first.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Tab.isActive compares against this tag. commit is asynchronous, so isActive still sees
        // the old fragment until the transaction runs.
        manager.beginTransaction().replace(R.id.fragment, fragment, name).commit();
        getSupportActionBar().setTitle(name);
    }

    // A drawer screen: active while its fragment is the one in the container.
    public class Tab {
        /**
         * A string resource id, resolved again each time isActive runs.
         */
        private final int title;

        Tab(int title) {
            this.title = title;
        }

        public boolean isActive() {
            // Reads the live container instead of a stored selection, so back-stack pops and
            // restored state are seen too.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment);
            // Example: after loadFragment with name "Latest", latestTab is active if its title
            // resolves to "Latest". An empty container or a null tag gives false.
            return shown != null && getString(title).equals(shown.getTag());
        }
    }
}
