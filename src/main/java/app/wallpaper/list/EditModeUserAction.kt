/*
 * No-op UserAction used while the view renders in the editor preview.
 */
package app.wallpaper.list

internal class EditModeUserAction : UserAction {
    override fun setWallpaperId(wallpaperId: String) {

    }

    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }
}
