/*
 * Callbacks for a view being attached to and detached from its window.
 */
package app.ringtone.topbar

interface WindowAttachListener {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
