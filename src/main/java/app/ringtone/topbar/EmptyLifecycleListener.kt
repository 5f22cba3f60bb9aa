/*
 * A WindowAttachListener whose attach and detach callbacks do nothing.
 */
package app.ringtone.topbar

internal class EmptyLifecycleListener : WindowAttachListener {
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
