/*
 * Loads a Wortise interstitial for AppConfig.wortiseInterstitialId into a static field shared by
 * all instances. As a LoaderFactory, it also builds a ContextLoader over its context.
 */
package ads;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.wortise.ads.interstitial.InterstitialAd;

import config.AppConfig;
import loaders.ContextLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;

public final class WortiseInterstitialLoader implements LoaderFactory {

    public static InterstitialAd interstitialAd;
    public final Context ctx;

    public WortiseInterstitialLoader(FragmentActivity fragmentActivity) {
        // Keeps the application context so the loader does not hold the activity itself.
        this.ctx = fragmentActivity.getApplicationContext();
    }

    public WortiseInterstitialLoader(Context context) {
        this.ctx = context;
    }

    public void loadAd() {
        // Each call creates a new ad and replaces the static one.
        interstitialAd = new InterstitialAd(this.ctx, AppConfig.wortiseInterstitialId);
        interstitialAd.loadAd();
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        return new ContextLoader(this.ctx, 1);
    }
}
