/*
 * Adapts a PopupWindow to the selector's dismiss callback by dismissing that window.
 */
package app.ringtone.view

import android.widget.PopupWindow

internal class PopupDismisser(private val window: PopupWindow) : RingtoneSelectorView.DismissDelegate {
    override fun onDismiss() {
        window.dismiss()
    }
}
