// Stand-in for Amazon Publisher Services (com.amazon.device.ads.DTBAdNetworkInfo): not served by any registry.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork adNetwork;

    public DTBAdNetworkInfo(DTBAdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }
}
