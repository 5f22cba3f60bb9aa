// Stand-in for the AppLovin MAX banner listener (com.applovin.mediation.MaxAdViewAdListener): not served by any
// registry.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
