/*
 * Forwards nine adapter events to the object returned by y0_2.a(), each to its own method, and
 * keeps no state of its own; other events keep the base class's logging defaults.
 */
package adapterlistener;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.y0_2;

public final class InterstitialAdListenerBridge extends AdapterAdListener {
    @Override
    public final void onReady() {
        y0_2.a().b();
    }

    @Override
    public final void onAvailabilityUpdated(boolean isAdAvailable, AdInfo adInfo) {
        // Both the flag and adInfo are passed on here, unlike onAvailabilityChanged below, which
        // forwards adInfo alone.
        y0_2.a().a(isAdAvailable, adInfo);
    }

    @Override
    public final void onShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        y0_2.a().a(ironSourceError, adInfo);
    }

    @Override
    public final void onRewardGranted(Placement placement, AdInfo adInfo) {
        // Reward granted and rewarded both carry a placement but reach different methods, a here
        // and b in onRewarded.
        y0_2.a().a(placement, adInfo);
    }

    @Override
    public final void onAvailabilityChanged(AdInfo adInfo, boolean available) {
        y0_2.a().d(adInfo);
    }

    @Override
    public final void onClicked(AdInfo adInfo) {
        y0_2.a().c(adInfo);
    }

    @Override
    public final void onOpened(AdInfo adInfo) {
        y0_2.a().b(adInfo);
    }

    @Override
    public final void onStarted() {
        y0_2.a().c();
    }

    @Override
    public final void onRewarded(Placement placement, AdInfo adInfo) {
        y0_2.a().b(placement, adInfo);
    }
}
