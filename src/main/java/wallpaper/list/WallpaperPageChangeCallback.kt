/*
 * Relays ViewPager2 page events to the presenter that WallpaperListView.getPresenter resolves for
 * the view, looking it up on every event.
 */
package wallpaper.list

import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.viewpager2.widget.ViewPager2
import com.ralvalor.wallpaper.wallpaper_list_view.WallpaperListView

class WallpaperPageChangeCallback(private val view: WallpaperListView) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

        WallpaperListView.getPresenter(view).onPageScrolledOffset(
            positionOffset,
            position
        )

        // Dim the indicator while the page is being scrolled
        val isHidden = positionOffset != 0f
        // Halfway between pages the offset is 0.5, so alpha is 0.5; once the page settles the
        // offset is 0 and full opacity returns.
        view.indicatorView.alpha = if (isHidden) 0.5f else 1f
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Skipping NO_POSITION (-1) keeps the presenter's onPageSelected within its
        // zero-or-greater range.
        if (position == NO_POSITION) {
            return
        }

        WallpaperListView.getPresenter(view).onPageSelected(position)
    }

}
