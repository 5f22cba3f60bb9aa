/*
 * Interstitial-style listener plus one callback reporting that a placement is available for a
 * given smash.
 */
package ads.listeners;

import com.ironsource.mediationsdk.adunit.smash.bases.b_2;
import com.ironsource.mediationsdk.model.Placement;

public interface RewardedSmashListener extends InterstitialSmashListener {

    void onPlacementAvailable(b_2<?> smash, Placement placement);
}
