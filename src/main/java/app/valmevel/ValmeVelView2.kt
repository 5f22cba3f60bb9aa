/*
 * A card cell that inflates its layout into itself, exposes the child views to
 * ValmeVelCellViewImpl, and forwards attach, detach, model changes and card clicks to a
 * ValmeVelUserAction. Outside edit mode that action is a ValmeVelPresenter wired from AppGraph,
 * built by the factory block. ValmeVelAdapterDelegate creates these views and calls setViewModel
 * when binding.
 */
package app.valmevel

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.di.AppGraph
import app.thumbnail.ThumbnailViewType
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import app.lazy.LazyFactory

internal class ValmeVelView2 : FrameLayout {
    val cardView: CardView
    val contentView: View
    val thumbnail: ThumbnailView
    val levelText : TextView
    val inflatedView: View

    /**
     * The presenter receives this view wrapped in ValmeVelCellViewImpl, so the child fields must
     * be set before userAction.value is first read.
     */
    private val userAction: Lazy<ValmeVelUserAction> = LazyFactory.create {
        if (isInEditMode) {
            NoOpUserAction()
        } else {
            // AppGraph.current must be set before the first lifecycle call or click.
            val appGraph = AppGraph.current!!
            ValmeVelPresenter(
                view = ValmeVelCellViewImpl(this),
                batteryLevelManager = appGraph.batteryLevelSource.value,
                valmeVelRepository = AppGraph.Services.valmeVelRepository,
                fullVersionManager = AppGraph.Services.fullVersionManager,
                stringManager = AppGraph.Services.localizedStrings,
                themeManager = AppGraph.Services.themeResourcesProvider,
                wallpaperListViewManager = AppGraph.Services.wallpaperStack
            )
        }
    }

    init {
        // Passing this as root attaches the layout's views to this FrameLayout and returns this
        // view, so the lookups below search its children.
        inflatedView = View.inflate(context, R.layout.battery_watcher_view2, this)
        cardView = inflatedView.findViewById(R.id.battery_watcher_cell_card)
        contentView = inflatedView.findViewById(R.id.battery_watcher_cell_content)
        thumbnail = inflatedView.findViewById(R.id.battery_watcher_cell_thumbnail)
        levelText = inflatedView.findViewById(R.id.battery_watcher_cell_level)

        thumbnail.setThumbnailViewType(ThumbnailViewType.PREVIEW)
        cardView.setOnClickListener(LayoutClickListener(this, context, 0))
    }

    constructor(context: Context) : super(context, null, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // super runs first; then the presenter, when present, registers its listeners and
        // refreshes the cell.
        userAction.value.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.value.onDetachedFromWindow()
    }

    fun setViewModel(viewModel: ValmeVelViewModel) {
        // Forwarded on every bind; the presenter ignores a model that equals the current one.
        userAction.value.onViewModelChanged(viewModel)
    }

    companion object {
        /** Throws ClassCastException if the context is not an Activity. */
        @JvmStatic
        fun onCardClick(view: ValmeVelView2, context: Context) =
            view.userAction.value.onBindActivity(context as Activity)
    }
}
