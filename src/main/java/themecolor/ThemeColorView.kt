/*
 * Displays a titled row whose title text color follows the current theme. On attach it delegates
 * to an AttachListener, which registers for theme changes and applies the current color. On detach
 * it unregisters. In edit mode that listener is a no-op.
 */
package themecolor

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.lazy.LazyFactory
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class ThemeColorView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * With this view as root, the inflated layout is attached to this FrameLayout and the root is
     * returned, so the lookup below searches this view's children.
     */
    private val rootView = View
        .inflate(context, R.layout.theme_color_view, this);

    internal val titleView = rootView.findViewById<TextView>(R.id.theme_color_list_text_title)

    private val userAction: AttachListener by LazyFactory.lazy {
        // Edit mode gets the no-op, so layout previews never reach AppGraph. At runtime
        // AppGraph.instance must be set, or the !! throws.
        when {
            isInEditMode -> NoOpAttachListener()
            else -> {
                val print = TextColorSetter(this)
                val value = AppGraph.instance!!.themeResourcesProvider.value
                ThemedAttachAction(print, value)
            }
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
}
