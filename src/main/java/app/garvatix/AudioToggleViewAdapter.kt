package app.garvatix

import android.view.View
import com.ralvalor.wallpaper.audio_background_toggle_view.GarvaTixView

/**
 * Adapter that exposes an [GarvaTixView] as an [AudioToggleRenderer] dependency.
 *
 * @property view The toggle view to update.
 */
class AudioToggleViewAdapter(val view: GarvaTixView) : AudioToggleRenderer {
    override fun setPrimaryVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so the hidden button takes no layout space.
        view.enabledButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSecondaryVisible(visible: Boolean) {
        view.disabledButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
