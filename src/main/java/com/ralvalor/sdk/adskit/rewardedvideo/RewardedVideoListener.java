package com.ralvalor.sdk.adskit.rewardedvideo;

import androidx.annotation.NonNull;

/**
 * Receives every rewarded video event AdsKit reports (load, show, reward, timeout).
 */
public interface RewardedVideoListener {
    void onRewardedVideoEventReceived(@NonNull RewardedVideoEvent event);
}
