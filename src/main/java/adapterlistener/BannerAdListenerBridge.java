/*
 * Forwards six adapter events to methods of the object returned by b0_2.a(), one call per event,
 * while the remaining events keep the base class's logging defaults.
 */
package adapterlistener;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.b0_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public final class BannerAdListenerBridge extends AdapterAdListener {
    @Override
    public final void onOpened(AdInfo adInfo) {
        b0_2.a().c(adInfo);
    }

    @Override
    public final void onAvailabilityChanged(AdInfo adInfo, boolean available) {
        // Only adInfo is passed on, so e gets the same call whether available is true or false,
        // including the false call made by the inherited onAdUnavailable.
        b0_2.a().e(adInfo);
    }

    @Override
    public final void onShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        b0_2.a().a(ironSourceError, adInfo);
    }

    @Override
    public final void onRewardGranted(Placement placement, AdInfo adInfo) {
        b0_2.a().b(adInfo);
    }

    @Override
    public final void onClicked(AdInfo adInfo) {
        b0_2.a().d(adInfo);
    }

    @Override
    public final void onImpression(AdInfo adInfo) {
        b0_2.a().f(adInfo);
    }
}
