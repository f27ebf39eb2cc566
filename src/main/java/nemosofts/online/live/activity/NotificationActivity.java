package nemosofts.online.live.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.webizzy.shqipflixtv.R;

public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.notifications);
    }
}
