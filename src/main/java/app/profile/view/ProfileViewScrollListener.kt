/*
 * Reports every recycler scroll to the profile view's lifecycle handler as an absolute vertical
 * offset.
 */
package app.profile.view

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.wallpaper.profile_view.ProfileView

class ProfileViewScrollListener(
    private val profileView: ProfileView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Sends the offset computed from the recycler's current position, not dy, so the value is
        // a position rather than a step.
        ProfileView.userActionOf(profileView).onScrollOffsetChanged(recyclerView.computeVerticalScrollOffset())
    }
}
