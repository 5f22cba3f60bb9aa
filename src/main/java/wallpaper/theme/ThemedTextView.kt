/*
 * Frame layout that inflates a layout holding a text view and keeps that text's color in step with
 * the current theme. Its theme action is created on first use: a no-op in edit mode, otherwise a
 * presenter that subscribes to the theme provider on attach and unsubscribes on detach.
 */
package wallpaper.theme

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.di.AppGraph
import app.lazy.Lazy2
import app.lazy.LazyFactory
import com.ralvalor.wallpaper.R

/**
 * Text view whose color follows the current theme.
 */
class ThemedTextView(
    context: Context,
) : FrameLayout(context, null, 0) {

    private val root: View = inflate(
        /* context = */ context,
        /* resource = */ R.layout.merge_theme_view,
        /* root = */ this
    )

    val textView: TextView = root.findViewById(R.id.textView)

    private val userActions: Lazy2<ThemeAction> = LazyFactory.lazyVal {
        if (isInEditMode) {
            NoOpThemeAction()
        } else {
            // AppGraph.instance must be set before the first attach, or the !! throws.
            ThemeActionPresenter(
                callbacks = TextColorUpdater(this),
                themeManager = AppGraph.instance!!.themeResourcesProvider.value
            )
        }
    }

    private val userAction: ThemeAction
        get() = userActions.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

}
