/*
 * SDK event with status AD_SDK_SHOW_SKIPPED that records why a requested interstitial display was
 * skipped.
 */
package com.ralvalor.sdk.adskit.interstitial;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

public class InterstitialEventLayerSdkShowSkipped extends InterstitialEventLayerSdk {

  private static final String REASON_NOT_ENOUGH_TIME_ELAPSED = "not_enough_time_elapsed";

  private final String reason;

  /**
   * Private, so the factory below is the only way to build one, and the reason is always
   * REASON_NOT_ENOUGH_TIME_ELAPSED.
   */
  private InterstitialEventLayerSdkShowSkipped(@NonNull String metaPlacement,
      @NonNull String reason) {
    super(AD_SDK_SHOW_SKIPPED, metaPlacement);

    Precondition.checkNotNull(reason);

    this.reason = reason;
  }

  /**
   * A null metaPlacement throws NullPointerException from the base constructor.
   */
  public static InterstitialEventLayerSdkShowSkipped forNotEnoughTimeElapsedReason(
      @NonNull String metaPlacement) {
    return new InterstitialEventLayerSdkShowSkipped(metaPlacement, REASON_NOT_ENOUGH_TIME_ELAPSED);
  }

  @NonNull
  public String getReason() {
    return reason;
  }

  @NonNull
  @Override
  public String toString() {
    return "InterstitialEventLayerSdkShowSkipped: { "
        + "status: " + getStatus() + ", "
        + "metaPlacement: " + getMetaPlacement() + ", "
        + "reason: " + getReason()
        + " }";
  }
}
