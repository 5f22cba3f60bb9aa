/*
 * Ad network event fixed to the AD_NETWORK_ERROR status that also carries a non-null error kind
 * and reason.
 */
package com.ralvalor.sdk.adskit.interstitial;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

public class InterstitialEventLayerAdNetworkError extends InterstitialEventLayerAdNetwork {

  @NonNull
  private final String errorKind;

  @NonNull
  private final String errorReason;

  /**
   * There is no status parameter: the status is always AD_NETWORK_ERROR, and the identifiers are
   * passed in the same order the parent constructor takes them.
   */
  public InterstitialEventLayerAdNetworkError(@NonNull String metaPlacement,
      @NonNull String adNetworkId, @NonNull String adNetworkPlacement,
      @NonNull String norreRioId, @NonNull String norreRioPlacement,
      @NonNull String errorKind, @NonNull String errorReason) {
    super(AD_NETWORK_ERROR, metaPlacement, adNetworkId, adNetworkPlacement, norreRioId, norreRioPlacement);

    // Checked after the parent has validated the placement and identifiers, so a null among those
    // throws first.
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
    // Prints the parent's fields, then the error kind and reason.
    return "InterstitialEventLayerAdNetworkError: { "
        + "status: " + getStatus() + ", "
        + "metaPlacement: " + getMetaPlacement() + ", "
        + "ad mediation id: " + getNorreRioId() + ", "
        + "ad mediation placement: " + getNorreRioPlacement() + ", "
        + "ad network id: " + getAdNetworkId() + ", "
        + "ad network placement: " + getAdNetworkPlacement() + ", "
        + "error kind: " + getErrorKind() + ", "
        + "error reason: " + getErrorReason() + ", "
        + "}";
  }
}
