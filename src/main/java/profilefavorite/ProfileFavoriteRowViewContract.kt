/*
 * Operations the favorites presenter performs on its row view: visibility and the thumbnail's
 * content id.
 */
package profilefavorite

interface ProfileFavoriteRowViewContract {
    fun setVisible(visible: Boolean)

    fun setContentId(contentId: String?)
}
