/*
 * Keeps the video playback and delayed callbacks of one on-boarding page in step with the pager:
 * they run only while the page whose index equals the controller's startIndex is entering or
 * selected.
 */
package onboarding;

import androidx.annotation.IntRange;

import app.onboarding.PageEvents;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingViewController;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.VideoPlaybackController;

public final class PagerChangeListener implements PageEvents.PageListener {

    public final OnBoardingViewController stepView;

    public PagerChangeListener(OnBoardingViewController stepView) {
        this.stepView = stepView;
    }

    @Override
    public final void onPageEntering(@IntRange(from = 0) int index) {
        // Other pages entering leave this page's playback untouched.
        if (stepView.startIndex == index) {
            PageHost host = stepView.host;
            ((VideoPlaybackController) host).resumeAllVideos();
            ((VideoPlaybackController) host).scheduleDelayedCallbacks();
        }
    }

    @Override
    public final void onPageSelected(@IntRange(from = 0) int index) {
        ((VideoPlaybackController) stepView.host).cancelDelayedCallbacks();
        PageHost host = stepView.host;
        // Callbacks were cancelled above for any index; selecting this page resumes videos and
        // schedules them again, while selecting any other pauses, e.g. with startIndex 2, index 3
        // pauses.
        if (stepView.startIndex != index) {
            ((VideoPlaybackController) host).pauseAllVideos();
        } else {
            ((VideoPlaybackController) host).resumeAllVideos();
            ((VideoPlaybackController) host).scheduleDelayedCallbacks();
        }
    }

    @Override
    public final void onPageChangeDone() {
        ((VideoPlaybackController) stepView.host).pauseAllVideos();
        ((VideoPlaybackController) stepView.host).cancelDelayedCallbacks();
    }
}
