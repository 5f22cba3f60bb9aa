package com.ralvalor.sdk.adskit.ilrd;

import androidx.annotation.NonNull;

/**
 * Interface to implement if you need to listen ILRD events.
 */
public interface ILRDListener {

    /**
     * Method that will be triggered for each successful ad impression.
     */
    void onImpressionData(@NonNull ILRDEventImpressionData impressionData);

}
