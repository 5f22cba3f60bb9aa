package com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view;

import onboarding.ViewCallbacks;

/**
 * Binds an on-boarding view to the owner of its page.
 */
public final class ViewCallbackBinder implements ViewCallbacks {

    public final OnBoardingView view;
    public final OnBoardingView.Owner callback;

    /**
     * The owner is the same hostConfig that setup casts to OnBoardingViewListener.
     */
    public ViewCallbackBinder(OnBoardingView view, OnBoardingView.Owner callback) {
        this.view = view;
        this.callback = callback;
    }


}
