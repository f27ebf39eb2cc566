package nemosofts.online.live.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.media.PlayerFragment;

import com.webizzy.shqipflixtv.R;

/**
 * Plays the intent's "streamUrl" in a PlayerFragment filling the screen.
 */
public class EmbeddedPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.fl_player);
        setContentView(frame);
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra("streamUrl");
            getSupportFragmentManager().beginTransaction()
                    .add(frame.getId(), PlayerFragment.newInstance(url, getIntent().getStringExtra("streamName"), "", false))
                    .commitNow();
        }
    }
}
