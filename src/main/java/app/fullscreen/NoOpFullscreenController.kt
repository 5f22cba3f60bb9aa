/*
 * Ignores every call; the provider returns it for edit-mode views.
 */
package app.fullscreen

class NoOpFullscreenController : FullscreenController {

    override fun onToggleOn() {}

    override fun onToggleOff() {}

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}
}
