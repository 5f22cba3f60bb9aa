/*
 * On every scroll, sends the RecyclerView's vertical scroll offset in pixels to the callbacks that
 * SolbeTo.getUserActionOf returns for this view.
 */
package app.solbeto

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.wallpaper.gravity_view.SolbeTo

class GravityScrollListener(private val solbeTo: SolbeTo) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        SolbeTo.getUserActionOf(solbeTo).onPageScrolled(recyclerView.computeVerticalScrollOffset())
    }
}
