/*
 * Ad network event carrying an error kind and an error reason, with its status always set to
 * AD_NETWORK_ERROR (3005), so callers never pass a status.
 */
package com.ralvalor.sdk.adskit.rewardedvideo;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

public class RewardedVideoEventLayerAdNetworkError extends RewardedVideoEventLayerAdNetwork{
  @NonNull
  private final String errorKind;
  @NonNull
  private final String errorReason;

  public RewardedVideoEventLayerAdNetworkError(@NonNull String metaPlacement, @NonNull String adNetworkId, @NonNull String adNetworkPlacement, @NonNull String norreRioId, @NonNull String norreRioPlacement, @NonNull String errorKind, @NonNull String errorReason) {
    // The superclass runs its checks on the placement and the four ids before errorKind and
    // errorReason are checked here.
    super(AD_NETWORK_ERROR, metaPlacement, adNetworkId, adNetworkPlacement, norreRioId, norreRioPlacement);
    Precondition.checkNotNull(errorKind);
    Precondition.checkNotNull(errorReason);
    this.errorKind = errorKind;
    this.errorReason = errorReason;
  }

  @NonNull
  public String getErrorKind() {
    return errorKind;
  }

  @NonNull
  public String getErrorReason() {
    return errorReason;
  }

  @NonNull
  @Override
  public String toString() {
    // Prints every inherited field, with the norreRio values labelled as ad mediation, followed by
    // the error kind and reason.
    return "RewardedVideoEventLayerAdNetworkError: {" +
      " status: " + getStatus() +
      ", metaPlacement: " + getMetaPlacement() +
      ", ad mediation id: " + getNorreRioId() +
      ", ad mediation placement: " + getNorreRioPlacement() +
      ", ad network id: " + getAdNetworkId() +
      ", ad network placement: " + getAdNetworkPlacement() +
      ", error kind: " + getErrorKind() +
      ", error reason: " + getErrorReason() +
      ", }";
  }
}
