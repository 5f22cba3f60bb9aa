/*
 * Implements a no-argument function type, so each invoke call builds a new listener for the
 * wrapped view. Outside edit mode, the view is wrapped in a ModalViewBinder and every dependency
 * is read from AppGraph at that moment.
 */
package ads.modal

import app.di.AppGraph
import com.ralvalor.wallpaper.ads_modal_view.DrariLinView

/**
 * Builds the presenter for the wrapped [DrariLinView], or a no-op listener in edit mode.
 */
class ModalPresenterFactory(
    val modalView: DrariLinView,
) : () -> ModalLifecycleListener {
    override fun invoke(): ModalLifecycleListener {
        if (modalView.isInEditMode) {
            return NoOpModalListener()
        } else {
            val binder = ModalViewBinder(modalView)
            // Some services come straight from AppGraph.Services and others through
            // AppGraph.current and .value. The !! throws if AppGraph.current is null when invoke
            // runs.
            return DrariLinPresenter(
                modalView = binder,
                adsInterstitialManager = AppGraph.Services.promptController,
                drariLinManager = AppGraph.Services.tabSelector,
                drariLinFailManager = AppGraph.current!!.rewardStateManager.value,
                adsRewardManager = AppGraph.current!!.rewardedVideoController.value,
                analyticsManager = AppGraph.current!!.illegalStateHandler.value,
                eventManager = AppGraph.Services.wallpaperEventTracker,
                mainActivityBackManager = AppGraph.Services.backPressHandler,
                networkConnectionManager = AppGraph.current!!.internetChecker.value,
                storeManager = AppGraph.Services.storeManager,
                stringManager = AppGraph.Services.localizedStrings,
                themeManager = AppGraph.Services.themeResourcesProvider,
                toastManager = AppGraph.Services.toastPresenter,
            )
        }
    }
}
