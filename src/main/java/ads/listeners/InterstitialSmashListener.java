/*
 * Adds to the base callbacks a provider name query and load, load-failure, open, close and click
 * callbacks typed to a_2 smashes.
 */
package ads.listeners;

import com.ironsource.mediationsdk.adunit.smash.bases.a_2;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialSmashListener extends BaseSmashListener {
    String getProviderName();

    void onAdLoaded(a_2<?> smash);

    void onAdLoadFailed(IronSourceError error, a_2<?> smash);

    void onAdOpened(a_2<?> smash);

    void onAdClosed(a_2<?> smash);

    void onAdClicked(a_2<?> smash);
}
