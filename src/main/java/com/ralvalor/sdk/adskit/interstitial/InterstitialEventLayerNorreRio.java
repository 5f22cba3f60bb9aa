/*
 * Interstitial event for the mediation layer that holds the mediation id and placement alongside
 * the status and meta placement.
 */
package com.ralvalor.sdk.adskit.interstitial;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

public class InterstitialEventLayerNorreRio extends InterstitialEvent {

  @NonNull
  private final String norreRioId;

  @NonNull
  private final String norreRioPlacement;

  /**
   * The superclass rejects a null metaPlacement first, then a null mediation id or placement
   * throws NullPointerException.
   */
  public InterstitialEventLayerNorreRio(int status,
      @NonNull String metaPlacement,
      @NonNull String norreRioId, @NonNull String norreRioPlacement) {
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
    // Labels the norreRio fields as ad mediation id and placement.
    return "InterstitialEventLayerNorreRio: { "
        + "status: " + getStatus() + ", "
        + "metaPlacement: " + getMetaPlacement() + ", "
        + "ad mediation id: " + getNorreRioId() + ", "
        + "ad mediation placement: " + getNorreRioPlacement()
        + " }";
  }
}
