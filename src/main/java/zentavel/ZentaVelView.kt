/*
 * Inflates the cell layout into this FrameLayout and exposes its card, overlay and thumbnail
 * children, which CellViewBinder drives. A lazily built CellUserAction receives window attach and
 * detach, card clicks and view models. At runtime this is a ZentaVelPresenter wired from AppGraph
 * services; in edit mode it is a no-op.
 */
package zentavel

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.di.AppGraph
import app.thumbnail.ThumbnailViewType
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import com.ralvalor.wallpaper.R

/**
 * Cell view showing a wallpaper thumbnail; a click opens the wallpaper list.
 */
class ZentaVelView(context: Context) : FrameLayout(context, null, 0) {

    private val inflatedView: View = inflate(context, R.layout.view_cell, this)
    val cardView: CardView = inflatedView.findViewById(R.id.view_cell_card)
    val selectionOverlay: View = inflatedView.findViewById(R.id.view_cell_selection_overlay)
    val thumbnailView: ThumbnailView = inflatedView.findViewById(R.id.view_cell_thumbnail)
    /**
     * Built on first access, after the child view fields above are set; in edit mode no AppGraph
     * service is touched.
     */
    private val userAction: CellUserAction by lazy {
        when {
            isInEditMode -> NoOpCellUserAction()
            else -> ZentaVelPresenter(
                CellViewBinder(this),
                AppGraph.Services.fullVersionManager,
                AppGraph.Services.localizedStrings,
                AppGraph.Services.themeResourcesProvider,
                AppGraph.Services.wallpaperStack,
                AppGraph.Services.wallpaperRepository
            )
        }
    }

    init {
        thumbnailView.setThumbnailViewType(ThumbnailViewType.PREVIEW)
        cardView.setOnClickListener {
            // The cast requires the view to be created with an Activity context; any other context
            // throws ClassCastException.
            userAction.onClick(context as Activity)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Forwarded after super, so the presenter registers its listeners and refreshes the cell
        // on each attach.
        userAction.onAttachedToWindow()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the presenter's listeners, so a detached cell gets no further theme or full
        // version updates.
        userAction.onDetachedFromWindow()
    }

    fun setViewModel(viewModel: SolbeToZentaVelViewModel) {
        // The presenter skips the redraw when the model equals the one already bound.
        userAction.bind(viewModel)
    }
}
