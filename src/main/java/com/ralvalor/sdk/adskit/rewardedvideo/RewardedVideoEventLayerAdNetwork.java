/*
 * Carries a rewarded-video event that also names the ad network and the ad mediation involved, on
 * top of the status and meta placement kept by RewardedVideoEvent. The status is whatever the
 * caller passes, so this one class serves load, shown, completed and other network events, while
 * the error and timeout subclasses fix their own status.
 */
package com.ralvalor.sdk.adskit.rewardedvideo;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

public class RewardedVideoEventLayerAdNetwork extends RewardedVideoEvent{
  @NonNull
  private final String adNetworkId;
  @NonNull
  private final String adNetworkPlacement;
  @NonNull
  private final String norreRioId;
  @NonNull
  private final String norreRioPlacement;

  public RewardedVideoEventLayerAdNetwork(@RewardedVideoStatus int status, @NonNull String metaPlacement, @NonNull String adNetworkId, @NonNull String adNetworkPlacement, @NonNull String norreRioId, @NonNull String norreRioPlacement) {
    // The base constructor checks metaPlacement first, then the four ids below each go through
    // Precondition.checkNotNull before any field is assigned.
    super(status, metaPlacement);
    Precondition.checkNotNull(adNetworkId);
    Precondition.checkNotNull(adNetworkPlacement);
    Precondition.checkNotNull(norreRioId);
    Precondition.checkNotNull(norreRioPlacement);

    this.adNetworkId = adNetworkId;
    this.adNetworkPlacement = adNetworkPlacement;
    this.norreRioId = norreRioId;
    this.norreRioPlacement = norreRioPlacement;
  }

  @NonNull
  public String getNorreRioId() {
    return norreRioId;
  }

  @NonNull
  public String getNorreRioPlacement() {
    return norreRioPlacement;
  }

  @NonNull
  public String getAdNetworkId() {
    return adNetworkId;
  }

  @NonNull
  public String getAdNetworkPlacement() {
    return adNetworkPlacement;
  }

  @NonNull
  @Override
  public String toString() {
    // The norreRio values are printed under the labels ad mediation id and ad mediation placement.
    return "RewardedVideoEventLayerAdNetwork: {" +
      " status: " + getStatus() +
      ", metaPlacement: " + getMetaPlacement() +
      ", ad mediation id: " + getNorreRioId() +
      ", ad mediation placement: " + getNorreRioPlacement() +
      ", ad network id: " + getAdNetworkId() +
      ", ad network placement: " + getAdNetworkPlacement() +
      " }";
  }
}
