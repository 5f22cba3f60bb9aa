/*
 * Operations the thumbnail presenter drives on its view.
 */
package app.thumbnail

import androidx.annotation.DrawableRes

interface ThumbnailViewTarget {

    fun clearImage()
    fun setImageResource(@DrawableRes resId: Int)
    fun loadImage(path: String)
    fun setProgressVisible(visible: Boolean)
}
