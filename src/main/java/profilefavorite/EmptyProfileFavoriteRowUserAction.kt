/*
 * No-op row actions, returned by the factory so the row can render in the layout editor without
 * touching app services.
 */
package profilefavorite

import android.app.Activity

class EmptyProfileFavoriteRowUserAction : ProfileFavoriteRowUserAction {

    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
    override fun setRowViewModel(profileFavoriteRowCellViewModel: ProfileFavoriteRowViewModel) = Unit
    override fun openWallpaperList(activity: Activity) = Unit
}
