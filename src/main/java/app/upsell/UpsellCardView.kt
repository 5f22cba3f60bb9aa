/*
 * A RecyclerView card that inflates the upsell layout and forwards clicks and window attach and
 * detach events to a UserAction. That action is built lazily on first use. In edit mode it is a
 * no-op; otherwise it is an UpsellUserAction that drives this view through UpsellViewImpl and
 * takes its managers from AppGraph.current.
 */
package app.upsell

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class UpsellCardView(
    context: Context
) : FrameLayout(context, null, 0) {

    private val contentView = inflate(context, R.layout.card_upsell_view, this)
    /**
     * Being lazy, this reads nothing from AppGraph until the first attach or click, so
     * AppGraph.current must be set by then or the !! throws.
     */
    private val userActionLazy = lazy<UserAction> {
        if (isInEditMode) {
            NoOpUserAction()
        } else {
            UpsellUserAction(
                upsellView = UpsellViewImpl(this),
                fullVersionManager = AppGraph.current!!.fullVersionManager.value,
                storeManager = AppGraph.current!!.storeManager.value,
                themeManager = AppGraph.current!!.themeResourcesProvider.value
            )
        }
    }

    private val userAction: UserAction
        get() = userActionLazy.value

    val cardView: CardView = contentView.findViewById<CardView>(R.id.upsell_card_view)

    init {
        // The view's context must be an Activity, or the click throws ClassCastException.
        cardView.setOnClickListener { userAction.performAction(context as Activity) }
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
