package app.nordetia

import app.state.ObservableInt

/**
 * Listener that updates the top bar alpha when the scroll position changes.
 *
 * @property controller Controller to which the listener belongs.
 */
class ScrollChangeListener(val controller: NordeTiaController) : ObservableInt.ChangeListener {
    override fun onChanged() {
        // Alpha is recomputed from the current scroll value, not from the event.
        controller.updateAlpha()
    }
}
