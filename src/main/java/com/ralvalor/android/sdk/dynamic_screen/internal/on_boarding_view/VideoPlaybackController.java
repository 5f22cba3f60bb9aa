/*
 * Drives an OnBoardingView's media and timers for its presenter. It starts or pauses every video
 * in the view's viewsByStep map and posts or removes every Runnable in its delayedCallbacks map,
 * reading both maps from the view on each call. The view chooses which pair to call when it is
 * attached.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view;

import app.screen.action.NextScreenAction;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView;

import onboarding.PageHost;

/**
 * Plays and pauses the videos of the view and schedules or cancels its delayed callbacks.
 */
public final class VideoPlaybackController implements PageHost {

    public final OnBoardingView view;
    public final OnBoardingView.Owner callback;

    public VideoPlaybackController(OnBoardingView view, OnBoardingView.Owner callback) {
        this.view = view;
        this.callback = callback;
    }

    /**
     * Recursive: true only when the view and every View ancestor are VISIBLE, stopping at a null
     * or non-View parent. For example, a VISIBLE child under a GONE parent gives false, and null
     * gives false.
     */
    public static boolean isViewVisibleInHierarchy(@Nullable final View view) {
        if (view == null) {
            return false;
        } else {
            final int visibility = view.getVisibility();
            if (visibility != View.VISIBLE) {
                return false;
            } else {
                final ViewParent parent = view.getParent();
                if (parent == null) {
                    return true;
                } else {
                    if (!(parent instanceof View)) {
                        return true;
                    } else {
                        return isViewVisibleInHierarchy((View) parent);
                    }
                }
            }
        }
    }

    public final void pauseAllVideos() {
        for (final SolleVikVideoReaderView video : view.viewsByStep.values()) {
            video.pauseVideo();
        }
    }

    public final void scheduleDelayedCallbacks() {
        for (final NextScreenAction action : view.delayedCallbacks.keySet()) {
            // Each runnable is posted with its own action's delay. Scheduling twice posts it
            // twice, and removeCallbacks in cancelDelayedCallbacks clears all pending copies.
            view.postDelayed(view.delayedCallbacks.get(action), action.delayMillis);
        }
    }

    public final void resumeAllVideos() {
        for (final SolleVikVideoReaderView video : view.viewsByStep.values()) {
            video.startVideo();
        }
    }

    public final void cancelDelayedCallbacks() {
        for (final NextScreenAction action : view.delayedCallbacks.keySet()) {
            view.removeCallbacks(view.delayedCallbacks.get(action));
        }
    }

}
