// Stands in for AppLovin's full-screen ad activity: its posted step a closes it.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity a) { a.finish(); }
}
