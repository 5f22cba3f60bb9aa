package com.ralvalor.sdk.adskit.interstitial;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicate all interesting interstitial's events. Some of the them (subclasses) has extra
 * information about the layer involved:
 * <ul>
 * <li>{@link InterstitialEventLayerNorreRio}</li>
 * <li>{@link InterstitialEventLayerAdNetwork}</li>
 * <li>{@link InterstitialEventLayerAdNetworkError}</li>
 * <li>{@link InterstitialEventLayerSdk}</li>
 * <li>{@link InterstitialEventLayerSdkShowSkipped}</li>
 * </ul>
 */
public abstract class InterstitialEvent {

  /**
   * Different status for each interstitial's events.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      // Codes are grouped by layer: 1xxx SDK, 2xxx mediation, 3xxx ad network. A new status
      // constant must also be added here for lint to accept it where this annotation is used.
      AD_SDK_SHOW_SKIPPED,
      AD_SDK_SHOWN, AD_SDK_DISMISSED, AD_SDK_LOADED, AD_SDK_UNLOADED,
      AD_MEDIATION_LOAD, AD_MEDIATION_TRY_TO_DISPLAY,
      AD_NETWORK_LOAD, AD_NETWORK_SHOWN, AD_NETWORK_ERROR})
  public @interface InterstitialStatus {
  }

  // SDK level

  /**
   * An interstitial display was requested but skipped.
   */
  public static final int AD_SDK_SHOW_SKIPPED = 1000;

  /**
   * Interstitial was shown at the SDK level.
   */
  public static final int AD_SDK_SHOWN = 1001;

  /**
   * Interstitial ad was shown and has been dismissed.
   */
  public static final int AD_SDK_DISMISSED = 1002;

  /**
   * Interstitial ad was loaded.
   */
  public static final int AD_SDK_LOADED = 1003;

  /**
   * Interstitial ad was unloaded.
   */
  public static final int AD_SDK_UNLOADED = 1004;

  // Mediation network level

  /**
   * An ad was asked to be loaded from a given mediation layer.
   */
  public static final int AD_MEDIATION_LOAD = 2000;

  /**
   * There is an attempt to display an ad from a given mediation layer.
   */
  public static final int AD_MEDIATION_TRY_TO_DISPLAY = 2001;

  // Ad network level

  /**
   * An ad was asked to be loaded from a given ad network layer.
   */
  public static final int AD_NETWORK_LOAD = 3001;

  /**
   * An ad from a given ad network layer was shown.
   */
  public static final int AD_NETWORK_SHOWN = 3002;

  /**
   * An ad network layer reported an error. InterstitialEventLayerAdNetworkError always uses this
   * status.
   */
  public static final int AD_NETWORK_ERROR = 3003;

  @NonNull
  private final String metaPlacement;

  private final int status;

  /**
   * status is not checked against InterstitialStatus, so any int is accepted. A null metaPlacement
   * throws NullPointerException.
   */
  public InterstitialEvent(int status, @NonNull String metaPlacement) {
    Precondition.checkNotNull(metaPlacement);

    this.status = status;
    this.metaPlacement = metaPlacement;
  }

  @NonNull
  public String getMetaPlacement() {
    return metaPlacement;
  }

  public int getStatus() {
    return status;
  }

  @NonNull
  @Override
  public String toString() {
    return "InterstitialEvent: { "
        + "status: " + getStatus() + ", "
        + "metaPlacement: " + getMetaPlacement()
        + " }";
  }
}
