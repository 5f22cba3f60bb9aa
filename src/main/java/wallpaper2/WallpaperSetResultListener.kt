/*
 * Receives wallpaper-set progress by request code and the permission outcome for the selected
 * category.
 */
package wallpaper2

internal interface WallpaperSetResultListener {
    fun onSetProgress(
        requestCode: Int,
        resultCode: Int
    )

    fun onPermissionResult(selectedCategorySupportsTimeframes: Boolean)
}
