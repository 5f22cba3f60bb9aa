/*
 * Event raised at the mediation layer that adds a norreRio id and placement to the base status and
 * meta placement. The status comes from the caller, and both extra strings pass the Precondition
 * null check after the base constructor has checked metaPlacement.
 */
package com.ralvalor.sdk.adskit.rewardedvideo;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

public class RewardedVideoEventLayerNorreRio extends RewardedVideoEvent{
  @NonNull
  private final String norreRioId;
  @NonNull
  private final String norreRioPlacement;

  public RewardedVideoEventLayerNorreRio(@RewardedVideoStatus int status, @NonNull String metaPlacement, @NonNull String norreRioId, @NonNull String norreRioPlacement) {
    super(status, metaPlacement);
    Precondition.checkNotNull(norreRioId);
    Precondition.checkNotNull(norreRioPlacement);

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
  @Override
  public String toString() {
    // The norreRio fields appear under the ad mediation labels.
    return "RewardedVideoEventLayerNorreRio: {" +
      " status: " + getStatus() +
      ", metaPlacement: " + getMetaPlacement() +
      ", ad mediation id: " + getNorreRioId() +
      ", ad mediation placement: " + getNorreRioPlacement() +
      " }";
  }
}
