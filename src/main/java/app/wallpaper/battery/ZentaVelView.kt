/*
 * A custom card view for one wallpaper category cell. It inflates its layout, builds its presenter
 * lazily, and forwards clicks, window attach and detach, and view model binding to it. In edit
 * mode a no-op action replaces the presenter, so layout previews never touch AppGraph.
 */
package app.wallpaper.battery

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.di.AppGraph
import app.thumbnail.ThumbnailViewType
import battery.BatteryLevelSource
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import com.ralvalor.wallpaper.R

class ZentaVelView(context: Context) : FrameLayout(context) {
    companion object {
        /**
         * The context must be an Activity, since it is cast before being handed to the action.
         */
        fun onCardClicked(view: ZentaVelView, context: Context) {
            view.userAction.value.onActivityAttached(context as Activity)
        }
    }

    /**
     * With this as root, the layout is attached here, and the returned view is this FrameLayout
     * itself.
     */
    val inflatedView: View = inflate(context, R.layout.wallpapers_view_cell, this)
    val card: CardView = inflatedView.findViewById(R.id.card_layout)
    val overlay: View = inflatedView.findViewById(R.id.overlay)
    val thumbnail: ThumbnailView = inflatedView.findViewById(R.id.thumbnail)
    val batteryLevelText: TextView = inflatedView.findViewById(R.id.wallpapers_view_cell_battery_level)

    /**
     * The action is created on first use, from a click, attach or bind, not during construction.
     */
    private val userAction = lazy {
        when {
            isInEditMode -> NoOpCellUserAction()
            else -> ZentaVelPresenter(
                view = CellViewBinder(this),
                batteryLevelManager = AppGraph.instance!!.batteryLevelSource.value as BatteryLevelSource,
                valmeVelRepository = AppGraph.Services.valmeVelRepository,
                fullVersionManager = AppGraph.Services.fullVersionManager,
                eventManager = AppGraph.Services.wallpaperEventTracker,
                stringManager = AppGraph.Services.localizedStrings,
                themeManager = AppGraph.Services.themeResourcesProvider,
                wallpaperListViewManager = AppGraph.Services.wallpaperStack,
                wallpaperRepository = AppGraph.Services.wallpaperRepository,
            )
        }
    }

    /**
     * This runs after the view properties above, so card and thumbnail have already been found.
     */
    init {
        thumbnail.setThumbnailViewType(ThumbnailViewType.PREVIEW)
        card.setOnClickListener { onCardClicked(this, context) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.value.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.value.onDetachedFromWindow()
    }

    fun setWallpapersViewCellValmeVelViewModel(viewModel: WallpaperCategoryCellViewModel) {
        userAction.value.onViewModelSet(viewModel)
    }
}
