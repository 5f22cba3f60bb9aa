package app.interstitial;

/**
 * Holds the process's interstitial manager, created once by AdsKit.
 */
public final class InterstitialManagerSingleton {

    public static InterstitialEventReporter instance;
}
