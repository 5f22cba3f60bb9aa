/*
 * Attach listener that does nothing, returned by UserActionProvider in edit mode.
 */
package themepreview

class NoOpUserAction : AttachListener {

    override fun onAttachedToWindow() {
    }

    override fun onDetachedFromWindow() {
    }
}
