/*
 * Builds the object that drives the video view's window lifecycle: a no-op in the layout editor,
 * otherwise a presenter wired to app-wide services.
 */
package app.video

import app.di.AppGraph
import app.di3.ServiceContainer
import com.ralvalor.wallpaper.main_activity_video_view.MainActivityVideoView

internal class PresenterFactory(private val videoView: MainActivityVideoView) : () -> Any {
    public override fun invoke(): Any {
        // Edit mode skips every service lookup; outside it, the !! calls throw
        // NullPointerException if the AppGraph or ServiceContainer instance is null.
        return if (videoView.isInEditMode()) {
            NoOpWindowLifecycle()
        } else {
            VideoViewAdapter(videoView).run { VideoViewPresenter(this, AppGraph.Services.valmeVelRepository, ServiceContainer.instance!!.executorLazy.value, AppGraph.Services.activityHolder,
                AppGraph.Services.pageNavigator, AppGraph.instance!!.videoViewManager.value, AppGraph.Services.wallpaperStack, AppGraph.Services.wallpaperRepository) }
        }
    }
}
