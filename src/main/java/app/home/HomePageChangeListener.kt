/*
 * Forwards ViewPager2 page events to the home view's userAction listener and dims the footer card
 * while a swipe is in progress.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralvalor.wallpaper.home_view.HomeView

internal class HomePageChangeListener(val homeView: HomeView) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // The arguments are swapped to match HomeLifecycleListener's (offset, position) order.
        homeView.userAction.onPageScrolled(
            positionOffset,
            position
        )
        // An offset of exactly 0 means the pager rests on a page, so the card is opaque; any
        // partial swipe drops it to half alpha.
        if (positionOffset == 0f) {
            homeView.card.alpha = 1f
        } else {
            homeView.card.alpha = 0.5f
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // NO_POSITION (-1) is dropped, so only real page indices reach the listener.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        homeView.userAction.onPageSelected(position)
    }
}
