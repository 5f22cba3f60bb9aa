/*
 * Contract for a progress control: callers read and set a non-negative progress and register a
 * listener that is told when it changes.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

import androidx.annotation.IntRange;

public interface SolleVikSeekBar {


    void setListener(Listener listener);


    @IntRange(from = 0)
    int getProgress();


    void setProgress(@IntRange(from = 0) int progress);


    interface Listener {
        void onProgressChanged();
    }


}
