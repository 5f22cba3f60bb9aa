package com.ralvalor.sdk.adskit.nativead;

/**
 * A native ad event of the mediation layer, with the mediation id and its placement.
 */
public class NativeAdEventMediation extends NativeAdEvent {
    private final String mediationId;
    private final String mediationPlacement;

    public NativeAdEventMediation(int status, String metaPlacement, String mediationId, String mediationPlacement) {
        super(status, metaPlacement);
        this.mediationId = mediationId;
        this.mediationPlacement = mediationPlacement;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getMediationPlacement() {
        return mediationPlacement;
    }
}
