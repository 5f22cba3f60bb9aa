package com.ralvalor.sdk.adskit.ilrd;

/**
 * Base class of all the ILRD impression data.
 */
public abstract class ILRDEventImpressionData {

    /**
     * List of all possible types for an ad.
     */
    public enum AdType {
        /**
         * Names print as-is in the impression data's toString output.
         */
        BANNER,
        INTERSTITIAL,
        REWARDED,
        APP_OPEN,
        NATIVE
    }
}
