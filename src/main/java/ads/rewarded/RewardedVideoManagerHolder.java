package ads.rewarded;

/**
 * Holds the shared {@link RewardedVideoManagerImpl} instance.
 */
public final class RewardedVideoManagerHolder {

    /**
     * Neither volatile nor synchronized; null until some code assigns it.
     */
    public static RewardedVideoManagerImpl instance;
}
