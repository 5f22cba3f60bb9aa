/*
 * Builds a centered vertical column of three borderless image buttons and passes their clicks,
 * window attachment and content id to a controller made on first use. Both star buttons call the
 * same toggle, so the controller, not the button tapped, decides the new state.
 */
package com.ralvalor.wallpaper.home_actions_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import home.actions.HomeActionsController
import home.actions.HomeActionsPresenterFactory

/**
 * The action column of every wallpaper page: the clock-info button (first) and the like button,
 * shown as liked (third) or not liked (fourth). The presenter decides which are visible.
 */
class HomeActionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val firstButton = button(android.R.drawable.ic_menu_info_details)
    val thirdButton = button(android.R.drawable.btn_star_big_on)
    val fourthButton = button(android.R.drawable.btn_star_big_off)

    /**
     * The factory runs on first read, so building the view never creates the controller; the click
     * listeners read it only when tapped.
     */
    private val userAction: HomeActionsController by lazy { HomeActionsPresenterFactory(this)() }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        firstButton.setOnClickListener { userAction.onInfoClicked() }
        thirdButton.setOnClickListener { userAction.toggleFavorite() }
        fourthButton.setOnClickListener { userAction.toggleFavorite() }
    }

    /**
     * Each call adds its button to this layout at once, so field order is top-to-bottom order;
     * colour 0 makes the background transparent.
     */
    private fun button(icon: Int) = ImageButton(context).apply {
        setImageResource(icon)
        setBackgroundColor(0)
        addView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    fun setContentId(contentId: String?) {
        userAction.setContentKey(contentId)
    }
}
