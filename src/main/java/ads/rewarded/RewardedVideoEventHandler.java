/*
 * Drives a session's screen from manager events. A shown video (1000) hides the screen. A
 * mediation load success (2001) shows the video at once and cancels its pending timeout. A load
 * failure (2002) hides the screen, reports the error and cancels the timeout.
 */
package ads.rewarded;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEvent;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoListener;

public final class RewardedVideoEventHandler implements RewardedVideoListener {

    public final RewardedVideoSession session;

    public RewardedVideoEventHandler(RewardedVideoSession session) {
        this.session = session;
    }

    @Override
    public void onRewardedVideoEventReceived(@NonNull RewardedVideoEvent event) {
        // Any other status, such as 2003, 2004, 1002 or 1003, is ignored.
        switch (event.getStatus()) {
            // rewarded video shown
            case 1000:
                session.screen.hideScreen();
                break;
            // rewarded video loaded by the ad mediation
            case 2001:
                ((RewardedVideoManagerImpl) session.manager).showRewardedVideo(event.getMetaPlacement());
                ((HandlerTimeoutScheduler) session.scheduler).cancelTimeout(event.getMetaPlacement());
                break;
            // rewarded video load failed in the ad mediation
            case 2002:
                session.screen.hideScreen();
                session.screen.displayErrorMessage();
                ((HandlerTimeoutScheduler) session.scheduler).cancelTimeout(event.getMetaPlacement());
                break;
        }
    }

}
