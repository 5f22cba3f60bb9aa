/*
 * Empty lifecycle that the factory returns in edit mode; scroll offsets are ignored.
 */
package ui.valmevel

class EmptyValmeVelCallbacks : ValmeVelLifecycle {
    override fun onScrollOffsetChanged(index: Int) {

    }

    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }
}
