/*
 * Text row that inflates its layout into itself and forwards window attach and detach to a lazily
 * built listener. That listener is normally a TextPresenter on the app graph's theme provider and
 * a no-op in edit mode.
 */
package texttheme

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class ThemedTextView(context: Context) : FrameLayout(context, null, 0) {

    val contentView: View = View.inflate(context, R.layout.texttheme_view, this)
    val titleView: TextView = contentView.findViewById(R.id.text_theme_view_text)

    /**
     * Built on the first attach, so merely constructing the view does not touch the app graph.
     */
    val userActionLazy: Lazy<WindowAttachListener> = lazy {
        if (isInEditMode) {
            NoOpTextActions()
        } else {
            TextPresenter(
                TextColorBinder(this),
                AppGraph.instance!!.themeResourcesProvider.value
            )
        }
    }
    private val userAction get(): WindowAttachListener = userActionLazy.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
