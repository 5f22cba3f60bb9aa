/*
 * SDK-level interstitial event with only a status and meta placement; it adds nothing beyond its
 * own toString label.
 */
package com.ralvalor.sdk.adskit.interstitial;

import androidx.annotation.NonNull;

public class InterstitialEventLayerSdk extends InterstitialEvent {

  public InterstitialEventLayerSdk(int status,
      @NonNull String metaPlacement) {
    super(status, metaPlacement);
  }

  @NonNull
  @Override
  public String toString() {
    return "InterstitialEventLayerSdk: { "
        + "status: " + getStatus() + ", "
        + "metaPlacement: " + getMetaPlacement()
        + " }";
  }
}
