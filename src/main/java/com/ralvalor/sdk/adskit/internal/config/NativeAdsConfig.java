/*
 * Holds the native ad map from meta placement to mediation placement, copying it both when stored
 * and when read, so no caller can change the stored map.
 */
package com.ralvalor.sdk.adskit.internal.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

import java.util.HashMap;
import java.util.Map;

@Keep
public class NativeAdsConfig {

    private final Map<String, String> metaToMediationPlacementMap;

    /**
     * @param metaToMediationPlacement Given a meta placement like
     *                                     "mainPlacement", a mediation placement.
     */
    public NativeAdsConfig(
            Map<String, String> metaToMediationPlacement
    ) {
        // Rejects a null map before the copy is made.
        Precondition.checkNotNull(metaToMediationPlacement);
        metaToMediationPlacementMap = new HashMap<>(metaToMediationPlacement);
    }

    @NonNull
    public Map<String, String> getMetaToMediationPlacement() {
        // Returns a new copy on each call, so a caller's edits never reach the stored map.
        return new HashMap<>(metaToMediationPlacementMap);
    }

}
