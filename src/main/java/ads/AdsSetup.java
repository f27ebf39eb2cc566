/*
 * Startup helper with two roles. As a MetadataLoader it runs the load work on a short-lived single
 * background thread, and as a LoaderFactory it yields a ContextLoader over the stored context.
 * createComponent wires a TransportComponent from a chain of factories and providers rooted in
 * that context. loadRewardedAd starts a Wortise rewarded ad kept in a static field.
 */
package ads;

import android.content.Context;

import com.startapp.sdk.adsbase.StartAppAd;
import com.wortise.ads.rewarded.RewardedAd;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import config.AppConfig;
import di.CachedProvider;
import emoji.MetadataLoader;
import factories.PairFactory;
import factories.SingleFactory;
import loaders.ContextLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loading.LoadCallback;
import providers.Provider;
import runnables.IndexedRunnable;
import scheduling.SchedulerFactory;
import threads.NamedThreadFactory;
import transport.CompositeFactory;
import transport.ConstantFactory;
import transport.ExecutorFactory;
import transport.TransportComponent;
import uploading.InitializerFactory;
import uploading.UploaderFactory;

public final class AdsSetup implements MetadataLoader, LoaderFactory {

    /**
     * Stays null with the no-argument constructor; createComponent then throws
     * IllegalStateException, and build and loadRewardedAd pass null on.
     */
    public Context context;
    public static StartAppAd startAppAd;
    public static RewardedAd rewardedAd;

    public AdsSetup() {}

    public AdsSetup(Context context, boolean isMainApplication) {
        this.context = context;
    }

    @Override
    public final void load(LoadCallback listener) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 1);
        // With zero core threads, one maximum thread and an unbounded queue, extra tasks wait
        // behind a single worker instead of starting more threads.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        // Lets that worker exit after 15 idle seconds, so no thread lingers once the load has run.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new IndexedRunnable(29, this, listener, threadPoolExecutor));
    }

    public TransportComponent createComponent() {
        Context context = this.context;
        // Checked up front so the graph is never built around a null context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent component = new TransportComponent();
        component.executorProvider = CachedProvider.of(ExecutorFactory.instance);
        // Every factory below except the executor and constant ones is built, directly or through
        // others, from this contextFactory.
        SingleFactory contextFactory = new SingleFactory(context, 3);
        component.contextFactory = contextFactory;
        SingleFactory derivedFactory = new SingleFactory(contextFactory, 0);
        component.registryProvider = CachedProvider.of(new PairFactory(contextFactory, derivedFactory, 0));
        component.versionFactory = new SingleFactory(contextFactory, 2);
        Provider nameProvider = CachedProvider.of(new SingleFactory(contextFactory, 1));
        // Reads back a component field set above; component fields must be assigned before they
        // are read here and in the two locals below, or null would reach the factories.
        SingleFactory versionFactory = component.versionFactory;
        Provider storeProvider = CachedProvider.of(new PairFactory(versionFactory, nameProvider, 1));
        component.storeProvider = storeProvider;
        ConstantFactory constantFactory = new ConstantFactory(1);
        CompositeFactory workScheduler = new CompositeFactory(contextFactory, storeProvider, constantFactory, 1);
        Provider executorProvider = component.executorProvider;
        Provider registryProvider = component.registryProvider;
        // The same storeProvider instance fills several argument positions in this and the next
        // two factories.
        SchedulerFactory schedulerFactory = new SchedulerFactory(executorProvider, registryProvider, workScheduler, storeProvider, storeProvider);
        UploaderFactory uploaderFactory = new UploaderFactory(contextFactory, registryProvider, storeProvider, workScheduler, executorProvider, storeProvider, storeProvider);
        InitializerFactory initializerFactory = new InitializerFactory(executorProvider, storeProvider, workScheduler, storeProvider);
        // runtimeProvider tops the graph, combining the scheduler, uploader and initializer
        // factories.
        component.runtimeProvider = CachedProvider.of(new CompositeFactory(schedulerFactory, uploaderFactory, initializerFactory, 0));
        return component;
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        return new ContextLoader(this.context, 0);
    }

    /**
     * Each call builds a fresh ad and overwrites the static rewardedAd, so the newest call's ad is
     * the one other code sees.
     */
    public void loadRewardedAd() {
        rewardedAd = new RewardedAd(this.context, AppConfig.wortiseRewardedId);
        rewardedAd.loadAd();
    }
}
