/*
 * Actions a profile favorites row forwards to its handler: lifecycle events, model binding and
 * opening the favorites list.
 */
package profilefavorite

import android.app.Activity

interface ProfileFavoriteRowUserAction {
    fun onAttachedToWindow()

    fun onDetachedFromWindow()

    fun setRowViewModel(profileFavoriteRowCellViewModel: ProfileFavoriteRowViewModel)

    fun openWallpaperList(activity: Activity)
}
