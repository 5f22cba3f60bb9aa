/*
 * Empty lifecycle that the factory returns when the view is in edit mode.
 */
package ui.homeclock

class EmptyHomeClockLifecycle : HomeClockLifecycle {
    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }
}
