package com.ralvalor.sdk.adskit.rewardedvideo;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base of every rewarded video event: a status code plus the meta placement. Subclasses add
 * layer-specific identifiers and rebuild the whole string in their own toString.
 */
public abstract class RewardedVideoEvent {
  /**
   * Codes are grouped by layer: 1000s for the SDK, 2000s for mediation and 3000s for the ad
   * network. Network codes start at 3001, not 3000.
   */
  @RewardedVideoStatus
  private final int status;
  @NonNull
  private final String metaPlacement;

  /**
   * Ads SDK only event when Ads SDK is asking controller to display a Rewarded Ad to end-user.
   */
  public static final int AD_SDK_SHOW = 1000;
  /**
   * Ads SDK event when Ads SDK has not received any information about the rewarded video ad to
   * display in time.
   */
  public static final int AD_SDK_TIMEOUT = 1001;
  /**
   * Ads SDK only event when Ads SDK receives the status from controller that the rewarded video ad
   * has been completed.
   */
  public static final int AD_SDK_COMPLETED = 1002;
  /**
   * Ads SDK only event when Ads SDK asks for Rewarded Video controller to reload.
   */
  public static final int AD_SDK_FORCE_RELOAD = 1003;

  /**
   * Ads SDK Mediation only event when Ads SDK tries to load a Rewarded Video Ad from an ad mediation.
   */
  public static final int AD_MEDIATION_LOAD = 2000;
  /**
   * Ads SDK Mediation only event when Ads SDK has loaded a rewarded video ad from an ad mediation.
   */
  public static final int AD_MEDIATION_LOAD_SUCCESS = 2001;
  /**
   * Ads SDK Mediation only event when Ads SDK has failed to load a rewarded video ad from an ad
   * mediation.
   */
  public static final int AD_MEDIATION_LOAD_FAIL = 2002;
  /**
   * Ads SDK Mediation only event when a rewarded video ad from an ad mediation has started.
   */
  public static final int AD_MEDIATION_STARTED = 2003;
  /**
   * Ads SDK Mediation only event when Ads SDK tries to display a Rewarded Video Ad from an ad
   * mediation.
   */
  public static final int AD_MEDIATION_TRY_TO_DISPLAY = 2004;

  /**
   * Ads SDK Ad Network only event when Ads SDK tries to load a Rewarded Video Ad from an ad network.
   */
  public static final int AD_NETWORK_LOAD = 3001;
  /**
   * Ads SDK Ad Network only event when a rewarded video ad from an ad network has been shown.
   */
  public static final int AD_NETWORK_SHOWN = 3002;
  /**
   * Ads SDK Ad Network only event when a rewarded video ad from an ad network has been completed.
   */
  public static final int AD_NETWORK_COMPLETED = 3003;
  /**
   * Ads SDK Ad Network only event when an ad network did not respond in time.
   */
  public static final int AD_NETWORK_TIMEOUT = 3004;
  /**
   * Ads SDK Ad Network only event when Ads SDK encountered an error with an ad network.
   */
  public static final int AD_NETWORK_ERROR = 3005;

  /**
   * A null metaPlacement is rejected before any field is set. The status is stored as given and is
   * never checked against the listed codes.
   */
  public RewardedVideoEvent(@RewardedVideoStatus int status, @NonNull String metaPlacement) {
    Precondition.checkNotNull(metaPlacement);

    this.status = status;
    this.metaPlacement = metaPlacement;
  }

  @NonNull
  public String getMetaPlacement() {
    return metaPlacement;
  }

  @RewardedVideoStatus
  public int getStatus() {
    return status;
  }

  /**
   * Source-retention marker with no declared values, so it is absent from compiled classes and any
   * int is accepted where it is applied.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface RewardedVideoStatus {
  }

  @NonNull
  @Override
  public String toString() {
    return "RewardedVideoEvent: {" +
      " status: " + getStatus() +
      ", metaPlacement: " + getMetaPlacement() +
      " }";
  }
}
