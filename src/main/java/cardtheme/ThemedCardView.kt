/*
 * Card row that inflates its layout into itself, looks up its title, action and card views, and
 * hands clicks and window attach and detach events to a lazily created actions object. Outside
 * edit mode that object is a CardPresenter wired to the app graph's theme provider and feedback
 * manager, and in edit mode it is a no-op.
 */
package cardtheme

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class ThemedCardView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * With this view as the root, View.inflate attaches the layout to this frame and returns the
     * frame, so the lookups below search the inflated children.
     */
    val contentView: View = View.inflate(context, R.layout.cardtheme_view, this)
    val actionView: View = contentView.findViewById(R.id.themed_card_view_action)
    val titleView: TextView = contentView.findViewById(R.id.themed_card_view_title)
    val cardView: CardView = contentView.findViewById(R.id.themed_card_view_root)

    /**
     * Created on first use, so building the view does not reach the app graph until a click or
     * window attach.
     */
    val userActionLazy: Lazy<CardActions> = lazy {
        if (isInEditMode) {
            NoOpCardActions()
        } else {
            CardPresenter(
                ThemeColorBinder(this),
                AppGraph.instance!!.themeResourcesProvider.value,
                AppGraph.instance!!.feedbackManager.value
            )
        }
    }
    private val userAction get(): CardActions = userActionLazy.value

    init {
        clipChildren = false
        actionView.setOnClickListener {
            userAction.onCardClick()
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
