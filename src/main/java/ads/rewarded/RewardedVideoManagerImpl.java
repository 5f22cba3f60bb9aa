/*
 * Coordinates rewarded-video loading and showing for meta placements. Each call maps a meta
 * placement to a wrapper placement through the optional mapper; without a mapper every operation
 * logs and returns false. pendingLoads keeps at most one load in flight per placement, discarding
 * entries older than the load timeout, and the wrapper listener clears entries when a load ends.
 * Events go through dispatchEvent, which notifies listeners only on the owning thread.
 */
package ads.rewarded;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ralvalor.sdk.adskit.AdsKit;
import com.ralvalor.sdk.adskit.AdsKitWrapper;
import com.ralvalor.sdk.adskit.internal.precondition.Precondition;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEvent;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEventLayerNorreRio;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEventLayerSdk;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import lifecycle.ActivityLifecycleDispatcher;
import placements.PlacementMapper;

public final class RewardedVideoManagerImpl implements RewardedVideoManager {

    /**
     * Equals 60000 ms; a pending load older than this counts as expired on the next load request
     * for that placement.
     */
    public static final long LOAD_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public final AdsKitWrapper.RewardedVideoManagerWrapper wrapper;
    @Nullable
    public final PlacementMapper placementMapper;
    public final ArrayList<RewardedVideoListener> listeners;
    /**
     * Listeners are notified only on this thread; dispatchEvent reposts through handler until it
     * is called here.
     */
    public final Thread thread;
    public final Handler handler;
    /**
     * Pending loads and their timestamps by placement.
     */
    public final HashMap<String, LoadTimestamp> pendingLoads = new HashMap<>();

    public RewardedVideoManagerImpl(AdsKitWrapper.RewardedVideoManagerWrapper wrapper, ActivityLifecycleDispatcher activityLifecycleDispatcher, @Nullable PlacementMapper placementMapper, Thread thread, Handler handler) {
        Precondition.checkNotNull(activityLifecycleDispatcher);
        Precondition.checkNotNull(thread);
        Precondition.checkNotNull(handler);
        this.wrapper = wrapper;
        this.placementMapper = placementMapper;
        this.listeners = new ArrayList<>();
        this.thread = thread;
        this.handler = handler;

        // Lifecycle forwarding and the wrapper listener are installed only when a mapper is
        // present, so a disabled manager installs neither.
        if (isEnabled()) {
            ActivityLifecycleForwarder activityLifecycleForwarder = new ActivityLifecycleForwarder(this);
            synchronized (activityLifecycleDispatcher.listeners) {
                activityLifecycleDispatcher.listeners.add(activityLifecycleForwarder);
            }
            wrapper.setListener(new ManagerWrapperListener(this));
        }
    }

    public boolean isEnabled() {
        return placementMapper != null;
    }

    public boolean isReady(String metaPlacement) {
        if (!isEnabled()) {
            return false;
        }

        String placement = placementMapper.mapToPlacement(metaPlacement);
        return wrapper.hasRewardedVideo(placement);
    }

    public boolean loadRewardedVideo(String metaPlacement) {
        if (!isEnabled()) {
            Log.e("RewardedVideoManager", "loadRewardedVideo failed for metaPlacement: " + metaPlacement + ". !isRewardedVideoAvailable(), check your init of AdsKit");
            return false;
        }

        String placement = placementMapper.mapToPlacement(metaPlacement);

        // Rejecting placements that are already loaded means a load call never replaces a ready
        // video.
        if (isReady(metaPlacement)) {
            Log.e("RewardedVideoManager", "loadRewardedVideo failed for metaPlacement: " + metaPlacement + ". Reward already loaded");
            return false;
        }

        LoadTimestamp loadTimestamp = pendingLoads.get(placement);
        // Example: an entry stamped 61000 ms ago exceeds 60000, so a 1003 expiry event is sent and
        // the entry is dropped, letting this call start a new load; an entry 30000 ms old stays,
        // and the check below rejects the call.
        if (loadTimestamp != null && System.currentTimeMillis() - loadTimestamp.timestampMillis > LOAD_TIMEOUT_MILLIS) {
            String metaPlacementForTimeout = placementMapper.mapToMetaPlacement(placement);
            // pending load expired
            dispatchEvent(new RewardedVideoEventLayerSdk(1003, metaPlacementForTimeout));
            pendingLoads.remove(placement);
        }
        if (pendingLoads.containsKey(placement)) {
            Log.e("RewardedVideoManager", "loadRewardedVideo failed for metaPlacement: " + metaPlacement + ". Reward already loading");
            return false;
        }
        // The entry is recorded before the wrapper call and is kept even if the wrapper returns
        // false, so later loads for this placement are refused until a wrapper callback removes it
        // or the timeout passes.
        pendingLoads.put(placement, new LoadTimestamp(System.currentTimeMillis()));

        boolean result = wrapper.loadRewardedVideo(placement, metaPlacement);
        if (!result) {
            Log.e("RewardedVideoManager", "loadRewardedVideo failed for metaPlacement: " + metaPlacement + ". rewardedVideoManagerWrapper.loadRewardedVideo failed");
        }
        return result;
    }

    public boolean showRewardedVideo(String metaPlacement) {
        if (!isEnabled()) {
            Log.e("RewardedVideoManager", "loadRewardedVideo failed for metaPlacement: " + metaPlacement + ". !isRewardedVideoAvailable(), check your init of AdsKit");
            return false;
        }

        String placement = placementMapper.mapToPlacement(metaPlacement);
        // Event 2004 goes out before the wrapper is asked to show; 1000 follows only when the
        // wrapper accepts.
        dispatchEvent(new RewardedVideoEventLayerNorreRio(2004, metaPlacement, AdsKit.getMediation().getMediationId(), placement));
        boolean result = wrapper.showRewardedVideo(placement, metaPlacement);
        if (result) {
            dispatchEvent(new RewardedVideoEventLayerSdk(1000, metaPlacement));
        } else {
            Log.e("RewardedVideoManager", "showRewardedVideo failed for metaPlacement: " + metaPlacement + ". rewardedVideoManagerWrapper.showRewardedVideo failed");
        }
        return result;
    }

    public void dispatchEvent(final RewardedVideoEvent event) {
        // A call from another thread is reposted via handler.post, and the repeated call runs this
        // identity check again on the handler's thread.
        if (Thread.currentThread() != thread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchEvent(event);
                }
            });
        } else {
            for (RewardedVideoListener listener: listeners) {
                listener.onRewardedVideoEventReceived(event);
            }
        }
    }

    /**
     * Holds the System.currentTimeMillis value taken when the load was requested.
     */
    public static final class LoadTimestamp {
        public final long timestampMillis;
        public LoadTimestamp(long timestampMillis) {
            this.timestampMillis = timestampMillis;
        }
    }
}
