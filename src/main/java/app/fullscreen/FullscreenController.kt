/*
 * Declares the lifecycle and toggle callbacks a fullscreen toggle view drives.
 */
package app.fullscreen

interface FullscreenController {
    fun onToggleOn()
    fun onToggleOff()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
