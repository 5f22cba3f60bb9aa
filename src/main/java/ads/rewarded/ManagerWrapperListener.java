/*
 * Turns ad wrapper callbacks into manager events. Each callback maps the wrapper placement back to
 * its meta placement before dispatching. Load success, load failure and start become events 2001,
 * 2002 and 2003, which carry the mediation id and the raw placement. Completion emits one 1002 SDK
 * event per completed placement, and an empty set emits nothing.
 */
package ads.rewarded;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.AdsKit;
import com.ralvalor.sdk.adskit.AdsKitWrapper;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEventLayerNorreRio;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEventLayerSdk;

import java.util.Set;

public final class ManagerWrapperListener implements AdsKitWrapper.RewardedVideoManagerWrapper.Listener {

    public final RewardedVideoManagerImpl manager;

    public ManagerWrapperListener(RewardedVideoManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String placement) {
        // Removing the pending entry first lets loadRewardedVideo accept a new request for this
        // placement; the failure path does the same below.
        manager.pendingLoads.remove(placement);
        String metaPlacement = manager.placementMapper.mapToMetaPlacement(placement);
        manager.dispatchEvent(new RewardedVideoEventLayerNorreRio(2001, metaPlacement, AdsKit.getMediation().getMediationId(), placement));
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String placement, int errorCode) {
        manager.pendingLoads.remove(placement);
        String metaPlacement = manager.placementMapper.mapToMetaPlacement(placement);
        manager.dispatchEvent(new RewardedVideoEventLayerNorreRio(2002, metaPlacement, AdsKit.getMediation().getMediationId(), placement));
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String placement) {
        String metaPlacement = manager.placementMapper.mapToMetaPlacement(placement);
        manager.dispatchEvent(new RewardedVideoEventLayerNorreRio(2003, metaPlacement, AdsKit.getMediation().getMediationId(), placement));
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> placements) {
        for (String placement : placements) {
            String metaPlacement = manager.placementMapper.mapToMetaPlacement(placement);
            // Completion events carry only the meta placement, without the mediation id or the raw
            // placement.
            manager.dispatchEvent(new RewardedVideoEventLayerSdk(1002, metaPlacement));
        }
    }

}
