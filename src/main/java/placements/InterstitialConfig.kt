package placements

import java.util.concurrent.TimeUnit

/**
 * Interstitial meta placements (the app's names) to MAX ad unit ids, and the shortest time between two
 * interstitials.
 */
class InterstitialConfig @JvmOverloads constructor(
    @JvmField val metaPlacements: Map<String, String>,
    @JvmField val minIntervalMillis: Long = TimeUnit.SECONDS.toMillis(30),
)
