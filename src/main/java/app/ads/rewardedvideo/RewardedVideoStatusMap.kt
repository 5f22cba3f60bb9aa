package app.ads.rewardedvideo

/**
 * Rewarded video type (by ordinal) to its branch in AdsManagerImpl: type 1 is managed; type 2 (the test
 * placement) is not checked.
 */
object RewardedVideoStatusMap {
    @JvmField
    val switchMap = intArrayOf(1, 0)
}
