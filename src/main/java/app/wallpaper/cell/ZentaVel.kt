/*
 * A card list cell that inflates its layout into itself. It routes clicks, window attach/detach
 * and model binding to a CellUserAction, which is a ZentaVelPresenter over AppGraph services at
 * run time. That action is built lazily on first use, after the child views have been looked up,
 * and receives its model through setWallpapersViewZentaVel.
 */
package app.wallpaper.cell

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.di.AppGraph
import app.thumbnail.ThumbnailViewType
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import com.ralvalor.wallpaper.R

class ZentaVel(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflating with this as root attaches the layout to the cell and returns the cell itself, so
     * the lookups below search its children.
     */
    internal val contentView: View = inflate(getContext(), R.layout.wallpaper_cell, this)
    internal val thumbnail = contentView.findViewById<ThumbnailView>(R.id.image)
    internal val overlay = contentView.findViewById<View>(R.id.overlay)
    internal val card = contentView.findViewById<CardView>(R.id.card)

    private val userAction by lazy {
        if (isInEditMode) EmptyCellUserAction() else ZentaVelPresenter(
            view = ZentaVelView(this),
            fullVersionManager = AppGraph.Services.fullVersionManager,
            eventManager = AppGraph.Services.wallpaperEventTracker,
            stringManager = AppGraph.Services.localizedStrings,
            themeManager = AppGraph.Services.themeResourcesProvider,
            wallpaperListViewManager = AppGraph.Services.wallpaperStack,
            wallpaperRepository = AppGraph.Services.wallpaperRepository
        )
    }

    init {
        thumbnail.setThumbnailViewType(ThumbnailViewType.PREVIEW)

        card.setOnClickListener {
            // A click requires that the cell was created with an Activity context; otherwise this
            // cast throws.
            userAction.onCardClick(context as Activity)
        }

    }

    //region - View Interface

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        userAction.onDetachedFromWindow()
    }

    //endregion

    //region - Internal

    internal fun setWallpapersViewZentaVel(viewModel: ZentaVelViewModel) {
        userAction.setViewModel(viewModel)
    }

    //endregion
}
