package app.themeview

import android.widget.PopupWindow

/**
 * Dismisses passed popup on theme toggle clicked.
 */
internal class PopupDismisser(private val popupWindow: PopupWindow) : ThemeToggleView.Listener {
    override fun onThemeClicked() {
        popupWindow.dismiss()
    }
}
