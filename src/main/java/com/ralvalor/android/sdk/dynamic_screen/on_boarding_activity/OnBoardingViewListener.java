/*
 * Implements OnBoardingView.Owner by holding the activity; the activity passes it to its pager
 * adapter and to the overlay and background setup.
 */
package com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity;

import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingView;

public final class OnBoardingViewListener implements OnBoardingView.Owner {
    public final OnBoardingActivity activity;

    public OnBoardingViewListener(OnBoardingActivity activity) {
        this.activity = activity;
    }
}
