/*
 * Ignores every callback; GravityPresenterProvider returns it while the view is in edit mode.
 */
package app.solbeto

class NoOpGravityListener : SolbeToCallbacks {
    override fun onPageScrolled(position: Int) = Unit
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
