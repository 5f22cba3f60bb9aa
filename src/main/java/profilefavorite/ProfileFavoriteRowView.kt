/*
 * Row widget for profile favorites. It inflates its layout, sets the thumbnail to preview style,
 * and forwards lifecycle events and its model to a lazily created action handler.
 * ProfileFavoriteRowUserActionFactory builds that handler on first use. onRowClicked is the static
 * entry point that opens the favorites list through it.
 */
package profilefavorite

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.thumbnail.ThumbnailViewType
import app.valmevel.LayoutClickListener
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView

class ProfileFavoriteRowView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Inflating with this as the root attaches the layout to this frame and returns this view, so
     * the lookups below search the whole row.
     */
    val layoutView: View = inflate(context, R.layout.profile_favorite_row_layout, this)
    val titleView: View = layoutView.findViewById(R.id.profile_favorite_row_title_view)
    val thumbnailView: ThumbnailView = layoutView.findViewById(R.id.profile_favorite_row_thumbnail_view)

    /**
     * Because it is lazy, isInEditMode is checked when the handler is first needed rather than
     * during construction.
     */
    private val userAction: ProfileFavoriteRowUserAction by lazy(
        ProfileFavoriteRowUserActionFactory(view = this)
    )

    init {
        thumbnailView.setThumbnailViewType(ThumbnailViewType.PREVIEW)

        val button = layoutView.findViewById<CardView>(R.id.profile_favorite_row_button)
        // The click listener receives this row and its context.
        button.setOnClickListener(LayoutClickListener(this, context, 1))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // super runs first, then the handler, so the presenter starts after the view is attached.
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        userAction.onDetachedFromWindow()
    }

    /**
     * Called by the adapter delegate on every bind.
     */
    fun setProfileFavoriteRowCellViewModel(profileFavoriteRowCellViewModel: ProfileFavoriteRowViewModel) {
        userAction.setRowViewModel(profileFavoriteRowCellViewModel)
    }

    companion object {
        @JvmStatic
        fun onRowClicked(view: ProfileFavoriteRowView, context: Context) =
            view.userAction.openWallpaperList(activity = context as Activity)
    }
}
