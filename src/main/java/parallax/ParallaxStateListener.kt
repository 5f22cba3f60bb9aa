/*
 * Callbacks that a parallax view forwards: attaching to a window, detaching from it, and changes
 * of wallpaper id.
 */
package parallax

interface ParallaxStateListener {
    fun onAttachedToWindow()

    fun onDetachedFromWindow()

    fun onIdChanged(id: String?)
}
