package ringtone3

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.wallpaper.ringtone_view.RingtoneView

/**
 * Forwards the list's vertical scroll offset to the ringtone view's presenter.
 */
internal class RingtoneScrollListener(private val ringtoneView: RingtoneView) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(
        rv: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(rv, dx, dy)
        // Passes the total vertical offset, not the per-call dy delta.
        RingtoneView.userActionOf(ringtoneView).onScrollOffsetChanged(rv.computeVerticalScrollOffset())
    }
}
