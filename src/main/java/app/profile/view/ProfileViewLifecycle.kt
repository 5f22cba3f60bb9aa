/*
 * Callbacks a profile view forwards to its controller: scroll offset changes, window attach and
 * window detach.
 */
package app.profile.view

interface ProfileViewLifecycle {
    fun onScrollOffsetChanged(scrollOffset: Int)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
