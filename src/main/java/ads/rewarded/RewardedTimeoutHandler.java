/*
 * When a scheduled load timeout fires, hides the session's screen, shows its error message and
 * reports a 1001 timeout event for the placement.
 */
package ads.rewarded;

import com.ralvalor.sdk.adskit.internal.event.InternalEventBridge;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEventLayerSdkTimeout;

public final class RewardedTimeoutHandler implements TimeoutScheduler.TimeoutCallback {

    public final RewardedVideoSession session;

    public RewardedTimeoutHandler(RewardedVideoSession session) {
        this.session = session;
    }

    @Override
    public void onTimeout(String placement) {
        session.screen.hideScreen();
        session.screen.displayErrorMessage();
        RewardedVideoManagerImpl manager = (RewardedVideoManagerImpl) session.manager;
        // The reported value is the mapper's timeout field, or 0 when the manager has no mapper;
        // the cast holds because the session constructor only accepts the concrete manager.
        InternalEventBridge.reportRewardedVideoEvent(new RewardedVideoEventLayerSdkTimeout(1001, placement, manager.isEnabled() ? manager.placementMapper.timeout : 0));
    }
}
