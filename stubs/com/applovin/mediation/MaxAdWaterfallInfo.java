// Stand-in for the AppLovin MAX waterfall info (com.applovin.mediation.MaxAdWaterfallInfo): not served by any
// registry. Called members only.
package com.applovin.mediation;

import java.util.List;

public interface MaxAdWaterfallInfo {
    List<MaxNetworkResponseInfo> getNetworkResponses();

    long getLatencyMillis();
}
