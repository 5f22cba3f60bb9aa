// Stand-in for the AppLovin MAX error (com.applovin.mediation.MaxError): not served by any registry.
// Called members only.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    int getMediatedNetworkErrorCode();

    String getMediatedNetworkErrorMessage();

    MaxAdWaterfallInfo getWaterfall();
}
