/*
 * Applies NordeTia's top bar styling to the Wallpapers top bar. Title calls change titleView and
 * background calls change leadingView. Colours arrive as resource ids resolved with the view's
 * context, and alphas are set directly.
 */
package topbar

import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import app.nordetia.NordeTiaRenderer
import com.ralvalor.wallpaper.wallpapers_view_top_bar_view.WallpapersTopBarView

/**
 * Applies the top bar colours and alphas to the title and the leading view.
 */
class WallpapersTopBarRenderer(val view: WallpapersTopBarView) : NordeTiaRenderer {

    override fun setTitleColor(@ColorRes colorRes: Int) {
        // ContextCompat resolves the id against the context's theme, and an unknown id throws
        // Resources.NotFoundException.
        view.titleView.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    override fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        // Only leadingView gets the colour, not the whole bar.
        view.leadingView.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }

    override fun setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        // 0 hides the title and 1 shows it fully opaque.
        view.titleView.alpha = alpha
    }

    override fun setBackgroundAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        view.leadingView.alpha = alpha
    }
}
