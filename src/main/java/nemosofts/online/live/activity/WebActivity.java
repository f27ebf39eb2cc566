/*
 * Both extras are read once in onCreate, and the page loads into the layout's WebView. A missing
 * "page_title" extra leaves the title null.
 */
package nemosofts.online.live.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.webizzy.shqipflixtv.R;

// Shows the web page in "web_url" under the title in "page_title".
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("page_title"));
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
