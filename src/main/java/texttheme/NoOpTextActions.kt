/*
 * Window attach listener that does nothing, used by the text view in edit mode.
 */
package texttheme

class NoOpTextActions : WindowAttachListener {
    override fun onAttachedToWindow() {
        // NOOP
    }

    override fun onDetachedFromWindow() {
        // NOOP
    }
}
