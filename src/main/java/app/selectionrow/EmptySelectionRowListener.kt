/*
 * Do-nothing selection row lifecycle whose refresh and window callbacks are all ignored.
 */
package app.selectionrow

class EmptySelectionRowListener : SelectionRowLifecycle {
    override fun refresh() {
        // Ignored
    }

    override fun onAttachedToWindow() {
        // Ignored
    }

    override fun onDetachedFromWindow() {
        // Ignored
    }
}
