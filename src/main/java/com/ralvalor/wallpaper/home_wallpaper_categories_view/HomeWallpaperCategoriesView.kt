/*
 * Inflates the categories layout and exposes its container and an items list. It delegates
 * lifecycle and content selection to a user-action object built lazily by CategoriesViewFactory.
 */
package com.ralvalor.wallpaper.home_wallpaper_categories_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.home2.HomeCategoriesView
import homecategories.CategoriesViewFactory
import com.ralvalor.wallpaper.R

class HomeWallpaperCategoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rootView: View = inflate(context, R.layout.home_wallpaper_categories_view, this)

    val container: ViewGroup = rootView.findViewById(R.id.home_wallpaper_categories_view_container)

    val items = ArrayList<HomeCategoriesView>()

    /**
     * Created on first access from attach, detach or setContentId, whichever comes first.
     */
    private val userAction by lazy(CategoriesViewFactory(view = this))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    /**
     * Null ids are passed on unchanged; calling this before attach still creates the user action.
     */
    fun setContentId(id: String?) {
        userAction.setContentId(id)
    }
}
