/*
 * Concrete SDK-layer event holding only the base status and meta placement; it differs from
 * RewardedVideoEvent only in being instantiable and in its toString label.
 */
package com.ralvalor.sdk.adskit.rewardedvideo;

import androidx.annotation.NonNull;

public class RewardedVideoEventLayerSdk extends RewardedVideoEvent {
  public RewardedVideoEventLayerSdk(@RewardedVideoStatus int status, @NonNull String metaPlacement) {
    super(status, metaPlacement);
  }

  @NonNull
  @Override
  public String toString() {
    return "RewardedVideoEventLayerSdk: {" +
      " status: " + getStatus() +
      ", metaPlacement: " + getMetaPlacement() +
      " }";
  }
}
