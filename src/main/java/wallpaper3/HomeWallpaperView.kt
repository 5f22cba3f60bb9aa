/*
 * Inflates a layout holding thumbnail, categories and actions views, then forwards attach, detach
 * and content id calls to a user action object. In edit mode that object does nothing; otherwise
 * it is a presenter that binds the children through a binder over this view.
 */
package wallpaper3

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.di.AppGraph
import app.thumbnail.ThumbnailViewType
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import com.ralvalor.wallpaper.R

/**
 * View displaying a video and it's associated data.
 */
public class HomeWallpaperView(context: Context) : FrameLayout(context, null, 0) {
    internal val contentView: View = View.inflate(context, R.layout.home_wallpaper, this)
    public val thumbnailView: ThumbnailView = contentView.findViewById(R.id.thumbnailView)

    internal val categoriesView: HomeWallpaperCategoriesView =
        contentView.findViewById(R.id.categoriesView)

    internal val actionsView: HomeActionsView = contentView.findViewById(R.id.actionsView)

    /**
     * Created on first use rather than during construction; outside edit mode, AppGraph.instance
     * must be set by the time this is first used.
     */
    private val userAction: HomeWallpaperUserAction by lazy {
        if (isInEditMode) {
            NoOpUserAction()
        } else {
            HomeWallpaperVideoPresenter(
                HomeWallpaperBinderImpl(this),
                AppGraph.instance!!.homeTabState.value
            )
        }
    }

    init {
        // Fixes the thumbnail's view type and turns off the automatic display of its loader.
        thumbnailView.setThumbnailViewType(ThumbnailViewType.FRAME_0)
        thumbnailView.setLoaderAutoDisplayEnabled(false)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    internal fun setContentId(contentId: String) {
        userAction.bindContentId(contentId)
    }
}
