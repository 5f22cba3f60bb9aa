/*
 * SDK-layer timeout event holding an int timeout duration beside the base fields.
 */
package com.ralvalor.sdk.adskit.rewardedvideo;

import androidx.annotation.NonNull;

public class RewardedVideoEventLayerSdkTimeout extends RewardedVideoEvent {

  private final int timeoutDuration;

  /**
   * Unlike the ad network timeout, the status is taken from the caller rather than fixed, and
   * timeoutDuration is stored without any check.
   */
  public RewardedVideoEventLayerSdkTimeout(@RewardedVideoStatus int status, @NonNull String metaPlacement, int timeoutDuration) {
    super(status, metaPlacement);
    this.timeoutDuration = timeoutDuration;
  }

  public int getTimeoutDuration() {
    return timeoutDuration;
  }

  @NonNull
  @Override
  public String toString() {
    return "RewardedVideoEventLayerSdkTimeout: {" +
      " status: " + getStatus() +
      ", metaPlacement: " + getMetaPlacement() +
      ", timeoutDuration: " + timeoutDuration +
      " }";
  }
}
