// Stand-in for the Meta Audience Network SDK: a banner is a blank view.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    // Lets the view's parent API run the platform's own configuration handling.
    public static void access$001(AdView view, Configuration configuration) {
        view.superConfigurationChanged(configuration);
    }

    private void superConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
}
