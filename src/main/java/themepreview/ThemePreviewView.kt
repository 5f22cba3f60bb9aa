/*
 * Theme row view. It inflates its layout, opens a theme picker popup when tapped, and forwards
 * window attach and detach to an AttachListener that UserActionProvider builds on first use. In
 * edit mode that listener does nothing. Otherwise it is a ThemeAttachHandler that keeps the row
 * text in the theme's colour.
 */
package themepreview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.di.AppGraph
import app.themeview.PopupDismisser
import app.themeview.ThemeToggleView
import com.ralvalor.wallpaper.R

class ThemePreviewView(context: Context) : FrameLayout(context) {

    private val rootView: View =
        inflate(context, R.layout.activity_change_theme, this)

    internal val textView: TextView =
        rootView.findViewById(R.id.text_selector)

    private val userActionDelegate =
        lazy(UserActionProvider(this))

    /**
     * The provider returns Any, so each read casts; the first read, at attach, builds the listener
     * and later reads reuse it.
     */
    private val userAction: AttachListener
        get() = userActionDelegate.value as AttachListener

    init {
        // The row opens the theme picker (light, dark, system) in a popup that closes once a mode
        // is chosen.
        setOnClickListener {
            // The click is reported to the event tracker before the popup is built.
            AppGraph.Services.wallpaperEventTracker.onProfileThemeClicked()
            val picker = ThemeToggleView(context)
            // The final true makes the popup focusable, so it takes input focus while it is shown.
            val popup = PopupWindow(picker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            picker.setDelegate(PopupDismisser(popup))
            popup.showAsDropDown(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // In both attach and detach, the listener is called after the superclass.
        userAction.onDetachedFromWindow()
    }
}
