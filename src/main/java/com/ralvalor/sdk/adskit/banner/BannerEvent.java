package com.ralvalor.sdk.adskit.banner;

/**
 * A banner event: its status code and meta placement, as the other ad formats' events carry.
 */
public class BannerEvent {
    private final int status;
    private final String metaPlacement;

    public BannerEvent(int status, String metaPlacement) {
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
