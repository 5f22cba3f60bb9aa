// Stand-in for the AppLovin MAX mediated network info (com.applovin.mediation.MaxMediatedNetworkInfo): not served
// by any registry. Called members only.
package com.applovin.mediation;

public interface MaxMediatedNetworkInfo {
    String getName();

    String getAdapterClassName();

    String getAdapterVersion();

    String getSdkVersion();
}
