/*
 * Stores ad-request details under fixed string keys in a caller-supplied map and reads them back
 * with type checks. addLocalExtras writes the mediation id, mediation placement, meta placement,
 * ad type and consent in one call, while the native main-image flag has its own writer. Each
 * extract method throws IllegalStateException when its key is absent or holds a value of another
 * type, so a read succeeds only on a map filled by the matching writer.
 */
package com.ralvalor.sdk.adskit.internal.utils;

import ads.AdType;

import java.util.Map;

/**
 * Writes and reads the information shared with ad networks through a local extras map.
 */
public final class LocalExtras {

  /**
   * The keys are private, so only this class's writers and readers agree on them.
   */
  private static final String LOCAL_EXTRA_KEY_MEDIATION_ID =
      "AdsKit.MediationId";

  private static final String LOCAL_EXTRA_KEY_MEDIATION_PLACEMENT =
      "AdsKit.MediationPlacement";

  private static final String LOCAL_EXTRA_KEY_META_PLACEMENT =
      "AdsKit.MetaPlacement";

  private static final String LOCAL_EXTRA_KEY_AD_TYPE =
      "AdsKit.AdType";

  private static final String LOCAL_EXTRA_KEY_HAS_MAIN_IMAGE =
      "AdsKit.HasMainImage";

  private static final String LOCAL_EXTRA_KEY_PERSONALIZED_AD_USER_CONSENT =
      "AdsKit.PersonalizedAdUserConsent";

  private LocalExtras() {}

  /**
   * If the map accepts null values, a null id or placement is stored as null, and the matching
   * extract method then treats it as missing.
   */
  public static void addLocalExtras(Map<String, Object> extras,
                                    String mediationId,
                                    String mediationPlacement,
                                    String metaPlacement,
                                    AdType adType,
                                    boolean personalizedAdUserConsent) {
    extras.put(LOCAL_EXTRA_KEY_MEDIATION_ID, mediationId);
    extras.put(LOCAL_EXTRA_KEY_MEDIATION_PLACEMENT, mediationPlacement);
    extras.put(LOCAL_EXTRA_KEY_META_PLACEMENT, metaPlacement);
    extras.put(LOCAL_EXTRA_KEY_AD_TYPE, adType);
    // The boolean is autoboxed to Boolean, which is the type extractPersonalizedAdUserConsent
    // checks for.
    extras.put(LOCAL_EXTRA_KEY_PERSONALIZED_AD_USER_CONSENT, personalizedAdUserConsent);

  }

  public static String extractNorreRioId(Map<String, Object> extras) {
    Object norreRioId = extras.get(LOCAL_EXTRA_KEY_MEDIATION_ID);
    // instanceof is false for null, so a missing key and a non-String value both throw.
    if (!(norreRioId instanceof String)) {
      throw new IllegalStateException("No ad mediation id found.");
    }

    return (String) norreRioId;
  }

  public static String extractNorreRioPlacement(Map<String, Object> extras) {
    Object norreRioPlacement = extras.get(LOCAL_EXTRA_KEY_MEDIATION_PLACEMENT);
    if (!(norreRioPlacement instanceof String)) {
      throw new IllegalStateException("No ad  mediation placement found.");
    }

    return (String) norreRioPlacement;
  }

  public static String extractMetaPlacement(Map<String, Object> extras) {
    Object metaPlacement = extras.get(LOCAL_EXTRA_KEY_META_PLACEMENT);
    if (!(metaPlacement instanceof String)) {
      throw new IllegalStateException("No meta placement found.");
    }

    return (String) metaPlacement;
  }

  public static AdType extractAdType(Map<String, Object> extras) {
    Object adType = extras.get(LOCAL_EXTRA_KEY_AD_TYPE);
    if (!(adType instanceof AdType)) {
      throw new IllegalStateException("No ad type found.");
    }

    return (AdType) adType;
  }

  /**
   * addLocalExtras does not write this flag; extractNativeAdMainImageStatus throws unless this was
   * called first on the same map.
   */
  public static void addNativeAdMainImageStatus(Map<String, Object> extras, boolean hasNativeAdMainImage) {
    extras.put(LOCAL_EXTRA_KEY_HAS_MAIN_IMAGE, hasNativeAdMainImage);
  }

  public static boolean extractNativeAdMainImageStatus(Map<String, Object> extras) {
    Object hasMainImage = extras.get(LOCAL_EXTRA_KEY_HAS_MAIN_IMAGE);
    if (!(hasMainImage instanceof Boolean)) {
      throw new IllegalStateException("No main image status found.");
    }

    // Unboxes the stored Boolean; the instanceof check above rules out null.
    return (Boolean) hasMainImage;
  }

  public static boolean extractPersonalizedAdUserConsent(Map<String, Object> extras) {
    Object isConsentPersonalizedAd = extras.get(LOCAL_EXTRA_KEY_PERSONALIZED_AD_USER_CONSENT);
    if (!(isConsentPersonalizedAd instanceof Boolean)) {
      throw new IllegalStateException("No personalized ad user consent found.");
    }

    return (Boolean) isConsentPersonalizedAd;
  }
}
