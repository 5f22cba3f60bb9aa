/*
 * Lifecycle and id callbacks a wallpaper item view forwards to its handler.
 */
package app.wallpaper.list

internal interface UserAction {
    fun setWallpaperId(wallpaperId: String)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
