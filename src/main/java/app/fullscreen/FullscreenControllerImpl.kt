/*
 * Handles fullscreen toggle taps and keeps the two toggle buttons in step with a shared boolean
 * observable. Each tap writes the new value, reports the selected home tab to the event tracker
 * and then asks the prompt controller. Between attach and detach, a ManagerChangeListener
 * subscribed to the observable reapplies button visibility on every change. onDetachedFromWindow
 * must balance each onAttachedToWindow so the listener does not outlive the view.
 */
package app.fullscreen

import app.ads.PromptController
import app.analytics.WallpaperEventTracker
import app.hometab.HomeTabState
import observable.bools.BoolObservable

class FullscreenControllerImpl(
    toggleVisibility: FullscreenToggleBinder,
    private val adsInterstitialManager: PromptController,
    private val eventManager: WallpaperEventTracker,
    private val displayedContentManager: HomeTabState,
    val homeFullscreenManager: BoolObservable
) : FullscreenController {

    val toggleVisibility: ToggleVisibility = toggleVisibility

    private val fullscreenListener: ManagerChangeListener

    override fun onToggleOn() {
        homeFullscreenManager.setValue(true)
        val content = displayedContentManager.selectedTab
        // The !! throws a NullPointerException if no home tab is selected when the toggle is
        // tapped.
        eventManager.onWallpaperFullscreenToggled(content!!)
        adsInterstitialManager.shouldPrompt()
    }

    override fun onToggleOff() {
        homeFullscreenManager.setValue(false)
        val content = displayedContentManager.selectedTab
        eventManager.onWallpaperFullscreenToggled(content!!)
        adsInterstitialManager.shouldPrompt()
    }

    override fun onAttachedToWindow() {
        // Subscribing first, then applying the current value, means the buttons are right both now
        // and after later changes.
        homeFullscreenManager.addListener(fullscreenListener)
        val isFullscreen = homeFullscreenManager.getValue()
        // With the value true, the first button is shown and the second hidden; with false it is
        // the reverse.
        toggleVisibility.setFirstToggleVisible(isFullscreen)
        toggleVisibility.setSecondToggleVisible(!homeFullscreenManager.getValue())
    }

    override fun onDetachedFromWindow() {
        homeFullscreenManager.removeListener(fullscreenListener)
    }
    
    init {
        // fullscreenListener has no initializer, so it is assigned here; the listener keeps a
        // reference to this controller.
        fullscreenListener = ManagerChangeListener(this)
    }
}
