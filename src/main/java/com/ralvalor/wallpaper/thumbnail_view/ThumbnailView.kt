/*
 * Shows a wallpaper thumbnail with a white-tinted loading spinner, both inflated into this frame.
 * Its setters and window attach/detach events are all forwarded to a presenter obtained through
 * LazyFactory from ThumbnailPresenterFactory(this), which holds the actual loading logic.
 */
package com.ralvalor.wallpaper.thumbnail_view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import app.thumbnail.ThumbnailPresenterFactory
import app.thumbnail.ThumbnailViewType

import app.lazy.LazyFactory
import com.ralvalor.wallpaper.R

class ThumbnailView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, 0) {

    /**
     * View.inflate with this as root adds the layout's children to this frame and returns this
     * view, so the lookups below search those children.
     */
    private val contentView: View = inflate(context, R.layout.thumbnail_view, this)
    val thumbnailImage: ImageView = contentView.findViewById(R.id.iv_thumbnail)
    val loader: ProgressBar = contentView.findViewById(R.id.pb_loading)

    private val userAction by LazyFactory.create(ThumbnailPresenterFactory(this))

    init {
        // SRC_IN keeps the spinner's shape and replaces its colors with white.
        loader.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    fun setContentId(id: String?) {
        userAction.setWallpaperId(id)
    }

    fun setLoaderAutoDisplayEnabled(enabled: Boolean) {
        userAction.setVisible(enabled)
    }

    fun setThumbnailViewType(thumbnailViewType: ThumbnailViewType) {
        userAction.setViewType(thumbnailViewType)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
