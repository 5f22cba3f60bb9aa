package com.ralvalor.sdk.adskit.nativead;

/**
 * A native ad event: its status code (3001 = load requested from the mediation) and meta placement.
 */
public class NativeAdEvent {
    private final int status;
    private final String metaPlacement;

    public NativeAdEvent(int status, String metaPlacement) {
        this.status = status;
        this.metaPlacement = metaPlacement;
    }

    public int getStatus() {
        return status;
    }

    public String getMetaPlacement() {
        return metaPlacement;
    }
}
