package ads.rewarded;

/**
 * AdsKit's rewarded video manager; the one implementation is RewardedVideoManagerImpl.
 */
public interface RewardedVideoManager {
}
