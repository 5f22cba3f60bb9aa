// Stand-in for the AppLovin MAX ad description (com.applovin.mediation.MaxAd): not served by any registry.
// Called members only.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getPlacement();

    double getRevenue();

    String getRevenuePrecision();

    MaxAdFormat getFormat();

    String getNetworkName();

    MaxAdWaterfallInfo getWaterfall();
}
