package app.interstitial;

/**
 * AdsKit's interstitial manager; the one implementation is InterstitialEventReporter.
 */
public interface InterstitialManager {
}
