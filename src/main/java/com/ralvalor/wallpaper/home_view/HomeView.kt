/*
 * Hosts a vertical ViewPager2 fed by a HomeItemList adapter, a card, and a touch-forwarding view.
 * Touches on that view go through HomeViewTouchListener to the pager and other consumers, and page
 * changes go to HomePageChangeListener. Card and close clicks, plus window attach and detach, go
 * to a user-action object created lazily by HomePresenterFactory.
 */
package com.ralvalor.wallpaper.home_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeItemList
import app.home.HomePageChangeListener
import app.home.HomePresenterFactory
import com.ralvalor.wallpaper.R

class HomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rootView: View = inflate(context, R.layout.home_view, this)

    /**
     * Each declared type must match the view in the layout, or the cast in findView fails during
     * construction.
     */
    private val touchForwardView: HomeViewTouchForwardView =
        findView(R.id.home_view_touch_forward)

    private val closeView: ImageView = findView(R.id.home_view_profile_back)

    internal val itemList = HomeItemList()
    val pager: ViewPager2 = findView(R.id.home_view_pager)
    val card: CardView = findView(R.id.home_view_card)
    val image: ImageView = findView(R.id.home_view_card_image)
    val title: TextView = findView(R.id.home_view_card_title)

    internal val userAction by lazy(HomePresenterFactory(homeView = this))

    init {
        pager.adapter = itemList
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.registerOnPageChangeCallback(HomePageChangeListener(this))

        touchForwardView.setListener(HomeViewTouchListener(this))

        card.setOnClickListener {
            // Clicks are ignored while the card is faded out
            if (!(card.alpha < 0.9f)) {
                // Requires the view's context to be an Activity; otherwise the cast throws.
                userAction.onActivityReady(context as Activity)
            }
        }

        closeView.setOnClickListener { userAction.onProfileOpened() }
    }

    /**
     * T is inferred from the assignment target.
     */
    fun <T : View> findView(@IdRes id: Int): T =
        rootView.findViewById(id)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
