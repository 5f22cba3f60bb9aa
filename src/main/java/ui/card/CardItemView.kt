/*
 * Inflates the card layout and forwards clicks and window attach and detach to a lazily built
 * CardActions: a no-op in edit mode, otherwise a CardPresenter wired from AppGraph.
 */
package ui.card

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.analytics.WallpaperEventTracker
import app.di.AppGraph
import app.theme.selection.ThemeResourcesProvider

/**
 * Card item view whose clicks and theming are handled by [CardActions].
 */
class CardItemView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * The inflated layout is added to this view, and the fields below look up its children.
     */
    private val rootView: View = inflate(context, 2131558666, this)
    val actionButton: View = rootView.findViewById(2131362706)
    val titleView: TextView = rootView.findViewById(2131362707)
    val cardView: CardView = rootView.findViewById(2131362705)
    /**
     * Built on first click or attach, so AppGraph is not read while the view is only being
     * constructed.
     */
    private val userAction: CardActions by lazy {
        if (isInEditMode) NoOpCardActions()
        else {
            val model = CardStylerImpl(this)
            // Throws NullPointerException if no AppGraph is current.
            val wallpaperEventTracker = AppGraph.current!!.wallpaperEventTracker.value as WallpaperEventTracker
            val wallpaperThemeResourcesProvider = AppGraph.current!!.themeResourcesProvider.value as ThemeResourcesProvider
            CardPresenter(model, wallpaperEventTracker, wallpaperThemeResourcesProvider)
        }
    }

    init {
        // Lets child views draw outside this frame's bounds.
        clipChildren = false
        actionButton.setOnClickListener { userAction.onCardClick() }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
