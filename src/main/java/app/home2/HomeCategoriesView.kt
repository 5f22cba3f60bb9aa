/*
 * Category tag card for the home screen. It inflates its layout, then forwards card taps, window
 * attach/detach and new category data to a lazily created handler, which writes the tag back into
 * textView.
 */
package app.home2

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ralvalor.wallpaper.R

class HomeCategoriesView constructor(context: Context) : FrameLayout(context, null, 0) {
    internal val container = inflate(context, R.layout.partial_home_categories, this)
    internal val textView = container.findViewById<TextView>(R.id.txt_category)

    /**
     * Built on first use, so constructing the view looks up no services.
     */
    private val userActionLazy = lazy(HomeCategoriesPresenterLambda(this))
    private val userAction get() = userActionLazy.value

    init {
        container.findViewById<CardView>(R.id.card_categories).apply {
            setOnClickListener { userAction.onNextCategory() }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    /**
     * This call may create the presenter if no earlier event has done so.
     */
    fun setHomeWallpaperCategoriesText(homeWallpaperCategoriesText: HomeCategoriesText) =
        userAction.setCategoriesText(homeWallpaperCategoriesText)

}
