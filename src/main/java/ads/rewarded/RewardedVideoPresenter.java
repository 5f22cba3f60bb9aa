package ads.rewarded;

/**
 * The loading screen's presenter; the one implementation is RewardedVideoSession.
 */
public interface RewardedVideoPresenter {
}
