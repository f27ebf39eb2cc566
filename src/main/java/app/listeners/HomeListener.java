/*
 * A result callback for the home request that adds the parsed banner list to StatusListener's
 * onStart.
 */
package app.listeners;

import java.util.ArrayList;

import models.BannerItem;

// The home request's listener: the reply's banners.
public interface HomeListener extends StatusListener {
    void onHomeLoaded(String success, String status, String message, ArrayList<BannerItem> banners);
}
