package com.ralvalor.sdk.adskit.ilrd;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

/**
 * ILRD Data specific to impressions done with the AppLovin Mediation library with AppLovin
 * MAX SDK.
 */
public class ILRDEventImpressionDataMediationMax extends ILRDEventImpressionData {

    /**
     * Only adType and revenuePrecision are null-checked; the remaining strings are stored exactly
     * as given.
     */
    @NonNull
    private final AdType adType;
    @NonNull
    private final String revenuePrecision;
    /**
     * Revenue is not validated, so zero, negative or NaN values are kept unchanged.
     */
    private final double revenue;
    private final String adPlatform;
    private final String adUnitName;
    private final String adFormat;
    private final String adSource;
    private final String adCurrency;

    /**
     * Platform and currency are not parameters: every instance reports "appLovin" and "USD".
     */
    public ILRDEventImpressionDataMediationMax(
            @NonNull AdType adType,
            @NonNull String revenuePrecision,
            double revenue,
            String adUnitName,
            String adFormat,
            String adSource
    ) {
        // These checks fail fast on null before any field is assigned.
        Precondition.checkNotNull(adType);
        Precondition.checkNotNull(revenuePrecision);
        this.adType = adType;
        this.revenuePrecision = revenuePrecision;
        this.revenue = revenue;
        this.adPlatform = "appLovin";
        this.adUnitName = adUnitName;
        this.adFormat = adFormat;
        this.adSource = adSource;
        this.adCurrency = "USD";
    }

    /**
     * The currency used for this impression, always "USD".
     */
    public String getAdCurrency() {
        return adCurrency;
    }

    /**
     * The format of this ad.
     */
    @NonNull
    public String getAdFormat() {
        return adFormat;
    }

    /**
     * The ad platform, always "appLovin".
     */
    public String getAdPlatform() {
        return adPlatform;
    }

    /**
     * Source of this ad, such as the determined mediated ad network.
     */
    @NonNull
    public String getAdSource() {
        return adSource;
    }

    /**
     * Type of ad received e.g., "BANNER", "INTERSTITIAL", "REWARDED" or "APP_OPEN".
     */
    @NonNull
    public AdType getAdType() {
        return adType;
    }

    /**
     * The ad unit id associated with this impression.
     */
    @NonNull
    public String getAdUnitName() {
        return adUnitName;
    }

    /**
     * Value of the impression at the {@link #getRevenuePrecision() specified accuracy}.
     */
    public double getRevenue() {
        return revenue;
    }

    /**
     * Precision of the revenue value.
     */
    @NonNull
    public String getRevenuePrecision() {
        return revenuePrecision;
    }

    /**
     * Prints every field, including the fixed platform and currency; null strings appear as
     * "null".
     */
    @NonNull
    @Override
    public String toString() {
        return "ILRDEventImpressionDataMediationAbMob{" +
                "adType=" + adType +
                ", revenuePrecision=" + revenuePrecision +
                ", revenue=" + revenue +
                ", adPlatform=" + adPlatform +
                ", adUnitName=" + adUnitName +
                ", adFormat=" + adFormat +
                ", adSource=" + adSource +
                ", adCurrency=" + adCurrency +
                '}';
    }
}
