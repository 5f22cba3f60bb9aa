// Stand-in for the AppLovin MAX rewarded listener (com.applovin.mediation.MaxRewardedAdListener): not served by
// any registry.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
