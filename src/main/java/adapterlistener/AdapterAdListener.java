/*
 * Base for ad event listeners in which every callback except onRewardGranted has a default body
 * that only logs an internal "method unsupported" warning. A subclass overrides just the events it
 * forwards, and any other event is logged rather than thrown. onRewardGranted is abstract, so each
 * concrete listener must handle it. onAdUnavailable is the one default that forwards instead of
 * logging: it calls onAvailabilityChanged with false, so an override of that method also receives
 * unavailability reports.
 */
package adapterlistener;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public abstract class AdapterAdListener {

  public void onOpened(AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  @Deprecated
  public void onNativeAdLoaded(AdInfo adInfo, AdapterNativeAdData adapterNativeAdData, AdapterNativeAdViewBinder adapterNativeAdViewBinder) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onReady() {
    IronLog.INTERNAL.warning("method unsupported");
  }

  @Deprecated
  public void onLoadFailed(IronSourceError ironSourceError) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onStarted() {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onClosed(AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onRewarded(Placement placement, AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onClicked(AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  /**
   * The only abstract callback, so each subclass must decide what a granted reward does.
   */
  public abstract void onRewardGranted(Placement placement, AdInfo adInfo);

  public void onEnded(AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onAvailabilityChanged(AdInfo adInfo, boolean available) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onAvailabilityUpdated(boolean isAdAvailable, AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  /**
   * In the base class this still ends in the warning, reached through onAvailabilityChanged.
   */
  public void onAdUnavailable(AdInfo adInfo) {
    onAvailabilityChanged(adInfo, false);
  }

  public void onImpression(AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onShowFailed(IronSourceError err, AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }

  public void onShown(AdInfo adInfo) {
    IronLog.INTERNAL.warning("method unsupported");
  }
}
