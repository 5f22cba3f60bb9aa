/*
 * Implements AttachListener with empty callbacks; ThemeColorView uses it in edit mode.
 */
package themecolor

class NoOpAttachListener : AttachListener {
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
}
