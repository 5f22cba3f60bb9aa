package app.fullscreen.loader

import app.di.AppGraph
import com.ralvalor.wallpaper.main_activity_fullscreen_loader_view.MainActivityFullscreenLoaderView

/**
 * Builds the loader's presenter over the launch loading group; in edit mode a no-op, so AppGraph
 * is not read.
 */
@Suppress("FunctionName")
fun PresenterInitializer(view: MainActivityFullscreenLoaderView): FullscreenLoaderLifecycle =
    if (view.isInEditMode) {
        object : FullscreenLoaderLifecycle {
            override fun onAttachedToWindow() = Unit
            override fun onDetachedFromWindow() = Unit
        }
    } else {
        FullscreenLoaderPresenter(view, AppGraph.instance!!.initializerGroup.value)
    }
