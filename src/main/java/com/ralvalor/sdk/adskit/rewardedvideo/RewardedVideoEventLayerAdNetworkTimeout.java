/*
 * Ad network event for a network that did not answer in time, with status always
 * AD_NETWORK_TIMEOUT (3004) and an int timeout duration attached.
 */
package com.ralvalor.sdk.adskit.rewardedvideo;

import androidx.annotation.NonNull;

public class RewardedVideoEventLayerAdNetworkTimeout extends RewardedVideoEventLayerAdNetwork{
  /**
   * Stored as given with no range check, and the code attaches no unit to it, so zero or negative
   * values pass through unchanged.
   */
  private final int timeoutDuration;


  public RewardedVideoEventLayerAdNetworkTimeout(@NonNull String metaPlacement, @NonNull String adNetworkId, @NonNull String adNetworkPlacement, @NonNull String norreRioId, @NonNull String norreRioPlacement, int timeoutDuration) {
    super(AD_NETWORK_TIMEOUT, metaPlacement, adNetworkId, adNetworkPlacement, norreRioId, norreRioPlacement);
    this.timeoutDuration = timeoutDuration;
  }

  public int getTimeoutDuration() {
    return timeoutDuration;
  }

  @NonNull
  @Override
  public String toString() {
    // Appends the duration after all inherited fields.
    return "RewardedVideoEventLayerAdNetworkTimeout: {" +
      " status: " + getStatus() +
      ", metaPlacement: " + getMetaPlacement() +
      ", ad mediation id: " + getNorreRioId() +
      ", ad mediation placement: " + getNorreRioPlacement() +
      ", ad network id: " + getAdNetworkId() +
      ", ad network placement: " + getAdNetworkPlacement() +
      ", timeout duration: " + getTimeoutDuration() +
      " }";
  }
}
