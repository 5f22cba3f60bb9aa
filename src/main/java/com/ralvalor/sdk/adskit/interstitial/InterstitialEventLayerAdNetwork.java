/*
 * Interstitial event that adds the ad network and mediation identifiers involved; each identifier
 * must be non-null.
 */
package com.ralvalor.sdk.adskit.interstitial;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

public class InterstitialEventLayerAdNetwork extends InterstitialEvent {

  @NonNull
  private final String norreRioId;

  @NonNull
  private final String norreRioPlacement;

  @NonNull
  private final String adNetworkId;

  @NonNull
  private final String adNetworkPlacement;

  /**
   * The ad network id and placement come before the mediation pair, unlike the field and toString
   * order; all four are Strings, so a swapped pair still compiles.
   */
  public InterstitialEventLayerAdNetwork(int status,
      @NonNull String metaPlacement,
      @NonNull String adNetworkId, @NonNull String adNetworkPlacement,
      @NonNull String norreRioId, @NonNull String norreRioPlacement) {
    // The superclass rejects a null metaPlacement before the four identifiers here are checked.
    super(status, metaPlacement);

    // A null argument throws NullPointerException before any field is set.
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
    // The norreRio values are labeled as ad mediation id and placement in this text.
    return "InterstitialEventLayerAdNetwork: { "
        + "status: " + getStatus() + ", "
        + "metaPlacement: " + getMetaPlacement() + ", "
        + "ad mediation id: " + getNorreRioId() + ", "
        + "ad mediation placement: " + getNorreRioPlacement() + ", "
        + "ad network id: " + getAdNetworkId() + ", "
        + "ad network placement: " + getAdNetworkPlacement()
        + " }";
  }
}
