/*
 * Holds the patch feature's state together with the dependencies PatchInstallTask uses to install
 * a patch. State starts at 1 and becomes 3 through markReady, and getState reports 2 while the
 * store client is not initialized. markReady and notifyListeners repost themselves to the helper's
 * handler when called from another thread, so the state change and listener callbacks run on the
 * helper's thread. The constructor also registers a ConfigChangeObserver so store changes reach
 * the same listeners. Manifest lookups prefer the downloaded manifest over the bundled one.
 */
package app.patch;

import android.os.Handler;

import app.billing2.StoreClient;

import app.clock.Clock;

import app.patch.manifest.LayoutScreen;
import app.patch.manifest.PatchManifestLayoutRes;
import app.patch.manifest.PatchManifest;

import app.sync.state.PatchStatusStore;
import app.sync.state.SyncStateStore;

import abtest.AbTestIdProvider;
import abtest.AbTestSource;

import app.AppInfo;

import app.billing2.ConfigHolder;

import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik;

import download.PatchDownloader;
import download.PatchDownloaderImpl;

import initialization.FeatureInitializer;

import patch.PatchDirectory;

import app.thread.ThreadHelper;

import util.Preconditions;

import java.util.ArrayList;

public final class PatchManager implements PatchLifecycle, FeatureInitializer {
    public static final long DEFAULT_TIMEOUT = SolleVik.ONE_DAY_MILLIS;

    public final AppInfo appInfo;
    public final StoreClient configStore;
    public final ConfigHolder stateHolder;
    public final PatchManifest patchSource;
    public final ThreadHelper threadHelper;
    public final PatchDownloader downloader;
    public final AbTestSource settings;
    public final SyncStateStore statusStore;
    public final PatchDirectory storage;
    public final Clock clock;

    public final Observer observer;

    /**
     * notifyListeners iterates this list on the helper thread, and ConfigChangeObserver iterates
     * it on whatever thread the store client notifies from.
     */
    public final ArrayList<PatchLifecycle.StateListener> listeners = new ArrayList<>();
    /**
     * The code here assigns only 1 and 3; the value 2 comes only from getState.
     */
    public int state = 1;

    public PatchManager(
            final AppInfo appInfo,
            final StoreClient configStore,
            final ConfigHolder stateHolder,
            final PatchManifestLayoutRes patchSource,
            final ThreadHelper threadHelper,
            final PatchDownloaderImpl downloader,
            final AbTestIdProvider settings,
            final SyncStateStore statusStore,
            final PatchDirectory storage,
            final Clock clock,
            final NoOpObserver observer
    ) {
        // patchSource, settings, statusStore, storage and observer are not checked and are stored
        // even when null.
        Preconditions.checkNotNull(appInfo);
        Preconditions.checkNotNull(configStore);
        Preconditions.checkNotNull(stateHolder);
        Preconditions.checkNotNull(threadHelper);
        Preconditions.checkNotNull(downloader);
        Preconditions.checkNotNull(clock);

        this.appInfo = appInfo;
        this.configStore = configStore;
        this.stateHolder = stateHolder;
        this.patchSource = patchSource;
        this.threadHelper = threadHelper;
        this.downloader = downloader;
        this.settings = settings;
        this.statusStore = statusStore;
        this.storage = storage;
        this.clock = clock;
        this.observer = observer;

        // Registering in the constructor lets store changes reach listeners as soon as the manager
        // exists, before any install has run.
        this.configStore.registerListener(new ConfigChangeObserver(this));
    }

    public final int getState() {
        int state = this.state;
        // Example: after markReady the field is 3, but callers see 2 until the store client is
        // initialized, and the launcher treats that as not ready.
        if (state == 3 && !this.configStore.isInitialized()) {
            state = 2;
        }
        return state;
    }

    public final void notifyListeners() {
        final ThreadHelper threadHelper = this.threadHelper;
        // Re-post to the helper's thread when called from any other thread.
        if (Thread.currentThread() != (Thread) threadHelper.thread) {
            ((Handler) threadHelper.handler).post(
                new Runnable() {
                    @Override
                    public void run() {
                        PatchManager.this.notifyListeners();
                    }
                }
            );

            return;
        }

        for (final PatchLifecycle.StateListener listener : this.listeners) {
            listener.onStateChanged();
        }
    }

    /**
     * Called at the end of PatchInstallTask.run.
     */
    public final void markReady() {
        final ThreadHelper threadHelper = this.threadHelper;
        // Re-post to the helper's thread when called from any other thread.
        if (Thread.currentThread() != (Thread) threadHelper.thread) {
            ((Handler) threadHelper.handler).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            PatchManager.this.markReady();
                        }
                    }
            );

            return;
        }

        // The state is written before listeners are notified, so a listener calling getState sees
        // the new value.
        this.state = 3;
        this.notifyListeners();
    }

    /**
     * The downloaded patch's manifest when one is installed, else the bundled one.
     */
    public final PatchManifest getManifest() {
        PatchManifest manifest = this.storage.manifest;
        return manifest != null ? manifest : this.patchSource;
    }

    public final PatchManifest getCurrentManifest() {
        // Returns the same result as getManifest.
        return getManifest();
    }

    /**
     * Ids of the installed patch, as the latest synchronization stored them.
     */
    public final LayoutScreen.LayoutScreenImpl getCurrentLayoutScreen() {
        SyncStateStore store = this.statusStore;
        // load refreshes the fields from storage before they are copied, so the result reflects
        // the latest save.
        store.load();
        return new LayoutScreen.LayoutScreenImpl(store.patchId, store.patchIndex, store.patchesId,
                store.qualifierSmallestWidth, store.qualifierLanguage, store.qualifierDensity,
                store.abTestId, store.abTestVariation);
    }

    /**
     * The stored status of the installed patch (its ids).
     */
    public final SyncStateStore currentPatchState() {
        this.statusStore.load();
        // Returns the shared store object itself, so later loads or saves change what the caller
        // sees.
        return this.statusStore;
    }

    public interface Observer {}
}
