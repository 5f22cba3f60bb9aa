/*
 * Maps the two ToggleVisibility calls onto the toggle view's primary and secondary buttons.
 */
package app.fullscreen

import android.view.View
import com.ralvalor.wallpaper.home_fullscreen_toggle_view.HomeFullscreenToggleView

class FullscreenToggleBinder(
    private val toggleView: HomeFullscreenToggleView
) : ToggleVisibility {

    override fun setFirstToggleVisible(visible: Boolean) {
        // Hidden means GONE rather than INVISIBLE, so the hidden button takes up no layout space.
        toggleView.primaryButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSecondToggleVisible(visible: Boolean) {
        toggleView.secondaryButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
