/*
 * Lifecycle whose callbacks all do nothing; the presenter provider returns it in edit mode.
 */
package app.profile.view

class EmptyProfileViewLifecycle : ProfileViewLifecycle {

    override fun onScrollOffsetChanged(scrollOffset: Int) = Unit

    override fun onAttachedToWindow() = Unit

    override fun onDetachedFromWindow() = Unit
}
