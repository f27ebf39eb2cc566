/*
 * Creates a WebView in code, turns on JavaScript, makes the view the whole content and loads the
 * intent's streamUrl. Because no WebViewClient is set, navigation within the page is handed to the
 * system.
 */
package nemosofts.online.live.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the intent's "streamUrl" page in a web view.
 */
public class EmbeddedWebViewPlayerActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("streamUrl"));
    }
}
