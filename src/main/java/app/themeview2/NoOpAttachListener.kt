/*
 * AttachListener that ignores both events; ActionView uses it in edit mode.
 */
package app.themeview2

class NoOpAttachListener : AttachListener {
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
