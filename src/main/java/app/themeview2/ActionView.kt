/*
 * FrameLayout row that inflates the person holder layout and forwards attach and detach events to
 * an AttachListener. Outside edit mode that listener is an ActionPresenter, which colors the label
 * from the app's theme provider; in edit mode it is a no-op.
 */
package app.themeview2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class ActionView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Built on first attach, not at construction; AppGraph.instance!! throws if the graph is not
     * set by then.
     */
    private val userActionLazy = lazy {
        if (isInEditMode) {
            NoOpAttachListener()
        } else {
            val target = ViewColorTarget(this)
            val manager = AppGraph.instance!!.themeResourcesProvider.value
            ActionPresenter(target, manager)
        }
    }
    /**
     * With this view as root, inflate adds the layout's children here and returns this view, so
     * label is looked up among them.
     */
    private val content = View.inflate(context, R.layout.holder_person, this)
    private val userAction: AttachListener by userActionLazy
    val label: TextView = content.findViewById(R.id.text)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
