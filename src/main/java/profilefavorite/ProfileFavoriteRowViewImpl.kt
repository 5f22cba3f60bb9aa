/*
 * Maps the presenter's contract onto the row: visibility goes to the title alone, and the content
 * id goes to the thumbnail.
 */
package profilefavorite

import android.view.View

class ProfileFavoriteRowViewImpl(
    val view: ProfileFavoriteRowView
) : ProfileFavoriteRowViewContract {

    override fun setVisible(visible: Boolean) {
        // Only the title hides; the thumbnail stays shown.
        view.titleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setContentId(contentId: String?) {
        // A null id is passed straight through to the thumbnail.
        view.thumbnailView.setContentId(contentId)
    }
}
