/*
 * Renders thumbnail state onto the view, loading drawables and file paths with Glide into
 * thumbnailImage and toggling the loader.
 */
package app.thumbnail

import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView

class ThumbnailViewBinder(
    val view: ThumbnailView
) : ThumbnailViewTarget {

    override fun clearImage() {
        view.thumbnailImage.setImageDrawable(null)
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        Glide.with(view.context)
            .load(resId)
            .into(view.thumbnailImage)
    }

    /**
     * asDrawable lets Glide decode to any Drawable type rather than only a bitmap.
     */
    override fun loadImage(path: String) {
        Glide.with(view.context)
            .asDrawable()
            .load(path)
            .into(view.thumbnailImage)
    }

    override fun setProgressVisible(visible: Boolean) {
        // GONE also removes the loader from layout, unlike INVISIBLE.
        view.loader.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
