/*
 * Completion callback, with NoOpCallback for callers that need no action.
 */
package com.ralvalor.android.sdk.dynamic_screen.main;

public interface Callback2 {

    void onComplete();

    final class NoOpCallback implements Callback2 {
        @Override
        public final void onComplete() {
        }
    }
}
