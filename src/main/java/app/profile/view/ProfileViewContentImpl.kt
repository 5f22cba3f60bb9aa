/*
 * Backs ProfileViewContent with a ProfileView, mapping each call onto its visibility, its adapter
 * or its recycler view.
 */
package app.profile.view

import android.view.View
import com.ralvalor.wallpaper.profile_view.ProfileView

class ProfileViewContentImpl(
    val profileView: ProfileView
) : ProfileViewContent {

    override fun setVisible(visible: Boolean) {
        profileView.visibility = if (visible) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            View.GONE
        }
    }

    override fun setItems(items: ArrayList<Any>) {
        profileView.adapter.run {
            this.items = items
            // Rebinds every row, since old and new lists are not compared.
            notifyDataSetChanged()
        }
    }

    override fun scrollToTop() {
        profileView.recyclerView.smoothScrollToPosition(0)
    }
}
