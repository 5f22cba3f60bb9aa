/*
 * Window attach and detach hooks for top bar presenters.
 */
package app.profile.topbar

interface TopBarWindowListener {

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
