/*
 * Holds a CustomScreenActivity as an ActivityRef, which onCreate passes to ScreenActions and
 * ScreenCallbacks.
 */
package com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity;

import bridge.ActivityRef;

public final class ActivityHolder implements ActivityRef {

    public final CustomScreenActivity activity;

    public ActivityHolder(CustomScreenActivity activity) {
        this.activity = activity;
    }
}
