package app.ads.rewardedvideo

/**
 * What a rewarded video show request gave. RewardedVideoController.show returns it as its rank, 1 to 6
 * in the order below: 6 means the video's loading screen was opened.
 */
enum class AdsResult {
    Started,
    RewardConditionsNotMet,
    AdsOutOfDate,
    AdsAlreadyLoading,
    AdsUserNotInitialised,
    AdsNotReady;

    companion object {
        fun of(rank: Int): AdsResult = values()[rank - 1]
    }
}
