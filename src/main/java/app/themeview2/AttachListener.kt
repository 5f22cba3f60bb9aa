/*
 * Receives a view's attach and detach events so that behavior can follow its window lifetime.
 */
package app.themeview2

interface AttachListener {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
