package interstitialads

/**
 * Interstitial type (by ordinal) to its branch in AdsManagerImpl: the one type is the full screen placement.
 */
object InterstitialTypeMapping {
    @JvmField
    val switchMap = intArrayOf(1)
}
