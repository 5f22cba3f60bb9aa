/*
 * Forwards five adapter events to the object returned by q_2.a(), keeping the base class's logging
 * defaults for the rest.
 */
package adapterlistener;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.q_2;

public final class RewardedAdListenerBridge extends AdapterAdListener {

    @Override
    public final void onAvailabilityChanged(AdInfo adInfo, boolean available) {
        // The available flag is passed through, so the inherited onAdUnavailable arrives here as a
        // call with false.
        q_2.a().a(adInfo, available);
    }

    @Override
    public final void onRewardGranted(Placement placement, AdInfo adInfo) {
        q_2.a().b(adInfo);
    }

    @Override
    public final void onClosed(AdInfo adInfo) {
        q_2.a().c(adInfo);
    }

    @Override
    public final void onEnded(AdInfo adInfo) {
        q_2.a().d(adInfo);
    }

    @Override
    public final void onShown(AdInfo adInfo) {
        q_2.a().e(adInfo);
    }
}
