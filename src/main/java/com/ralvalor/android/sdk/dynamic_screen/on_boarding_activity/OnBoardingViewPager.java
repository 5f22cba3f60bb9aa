/*
 * A ViewPager whose swipe paging can be switched off. While pagingEnabled is false, both touch
 * hooks return false without calling ViewPager's handling, so swipes are neither intercepted nor
 * able to move pages.
 */
package com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class OnBoardingViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public OnBoardingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.pagingEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent ev) {
        return this.pagingEnabled ? super.onTouchEvent(ev) : false;
    }

    /**
     * OnBoardingActivity sets this from the manifest at the end of onCreate; until then paging
     * stays enabled.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
