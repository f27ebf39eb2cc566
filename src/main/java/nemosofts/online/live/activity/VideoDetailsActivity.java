package nemosofts.online.live.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.items.EpisodeItem;
import app.ui.divbinding.DivViewBinder;

import com.webizzy.shqipflixtv.R;

// A post's details by "post_id": favourite, rating, report and similar items.
public class VideoDetailsActivity extends AppCompatActivity {

    public String videoId;
    public EpisodeItem video = new EpisodeItem();
    public DivViewBinder sharedPref;
    public View scrollView;
    public java.util.ArrayList<EpisodeItem> similarList = new java.util.ArrayList<>();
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
        scrollView = findViewById(R.id.sv_details);
        titleText = findViewById(R.id.tv_details_title);
        descriptionText = findViewById(R.id.tv_details_desc);
        favouriteView = findViewById(R.id.iv_details_fav);
        similarView = findViewById(R.id.rv_similar);
        loadDetails();
    }

    public void loadDetails() {
    }

    public void showFavourite(boolean favourite) {
        favouriteView.setImageResource(favourite ? R.drawable.ic_fav : R.drawable.ic_fav_border);
    }

    // Lays the similar items out as a grid or a list, as the "grid_similar" setting says.
    public void refreshSimilar() {
        boolean grid = ((SharedPreferences) sharedPref.secondary).getBoolean("grid_similar", false);
        similarView.setLayoutManager(grid ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
    }
}
