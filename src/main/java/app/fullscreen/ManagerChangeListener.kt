/*
 * Runs on each change of the controller's fullscreen observable. It shows the primary button when
 * fullscreen and the secondary otherwise.
 */
package app.fullscreen

import observable.bools.BoolObservable

class ManagerChangeListener(
    private val owner: FullscreenControllerImpl
) : BoolObservable.Listener {

    override fun onChanged() {
        val isFullscreen = owner.homeFullscreenManager.getValue()
        owner.toggleVisibility.setFirstToggleVisible(isFullscreen)
        owner.toggleVisibility.setSecondToggleVisible(!owner.homeFullscreenManager.getValue())
    }
}
