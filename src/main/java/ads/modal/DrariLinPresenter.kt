/*
 * Drives the ads modal from the current TabSelector selection and its remaining cooldown. A
 * non-null selection makes the modal visible, and a positive cooldown switches it from the
 * rewarded-ad state to the countdown state. onAttachedToWindow registers three listeners that call
 * back into this presenter's fields, and onDetachedFromWindow removes them. User actions send an
 * analytics event first, because sendEvent reads the selection, and then clear the selection, open
 * the store or show a rewarded video.
 */
package ads.modal

import android.app.Activity
import app.ads.PromptController
import app.ads.rewardedvideo.AdsResult
import app.ads.rewardedvideo.RewardedVideoController
import app.analytics.WallpaperEventTracker
import app.backpress.BackPressHandler
import app.callback.StringFlagListener
import app.network.internet.InternetChecker
import store.StoreManager
import app.strings.LocalizedStrings
import app.tabs.state.TabSelector
import app.theme.selection.ThemeResourcesProvider
import com.ralvalor.wallpaper.R
import errors.IllegalStateHandler
import java.util.concurrent.TimeUnit
import rewardstate.RewardStateHolder

/**
 * Presenter for the ads modal. Encapsulates the visibility logic, rewards integration and
 * analytics.
 */
class DrariLinPresenter(
    modalView: ModalViewBinder,
    adsInterstitialManager: PromptController,
    drariLinManager: TabSelector,
    drariLinFailManager: RewardStateHolder,
    adsRewardManager: RewardedVideoController,
    analyticsManager: IllegalStateHandler,
    eventManager: WallpaperEventTracker,
    mainActivityBackManager: BackPressHandler,
    networkConnectionManager: InternetChecker,
    storeManager: StoreManager,
    stringManager: LocalizedStrings,
    themeManager: ThemeResourcesProvider,
    toastManager: StringFlagListener,
) : ModalLifecycleListener {
    val view: ModalViewActions = modalView

    /**
     * Both the selection and the remaining cooldown are read from modalManager, so it decides
     * whether the modal shows and which state it is in.
     */
    val modalManager: TabSelector = drariLinManager
    val modalFailManager: RewardStateHolder = drariLinFailManager
    val analyticsManager: IllegalStateHandler = analyticsManager
    val mainActivityBackManager: BackPressHandler = mainActivityBackManager
    val interstitialManager: PromptController = adsInterstitialManager
    val rewardManager: RewardedVideoController = adsRewardManager
    val eventManager: WallpaperEventTracker = eventManager

    val networkConnectionManager: InternetChecker = networkConnectionManager
    val storeManager: StoreManager = storeManager
    val stringManager: LocalizedStrings = stringManager
    val themeManager: ThemeResourcesProvider = themeManager
    val toastManager: StringFlagListener = toastManager

    /**
     * Each listener is built once and held in a field, so onDetachedFromWindow removes the exact
     * instances that onAttachedToWindow added.
     */
    val stateListener = ModalStateListener(this)
    val themeListener = ModalThemeListener(this)
    val backPressHandler = ModalBackPressHandler(this)

    /**
     * Registers the listeners, then applies the current timer, texts, colours and visibility once,
     * so the view matches the state at attach time.
     */
    override fun onAttachedToWindow() {
        modalManager.addListener(stateListener)
        themeManager.addListener(themeListener)
        mainActivityBackManager.addListener(backPressHandler)

        // The timer runs only with a positive cooldown and a selection; a cooldown with no
        // selection keeps it stopped.
        val shouldRunCountdown = isCountdownRunning() && hasAdData()
        view.setTimerRunning(shouldRunCountdown)
        refreshViews()

        val colors = themeManager.getCurrentResources()
        view.setBannerBackground(colors.banner)
        view.setTextColor(colors.text)
        view.setButtonBackground(colors.button)
        view.setVisible(hasAdData())
    }

    override fun onDetachedFromWindow() {
        modalManager.removeListener(stateListener)
        themeManager.removeListener(themeListener)
        mainActivityBackManager.removeListener(backPressHandler)
    }

    /**
     * Each isCountdownRunning call re-reads the cooldown. With time left, the running title and
     * body show, ctaCard is shown and skipCard hidden; otherwise the ready texts show and the
     * cards are reversed.
     */
    override fun refreshViews() {
        updateCountdownText()
        view.setTimerVisible(isCountdownRunning())
        view.setAdVisibility(!isCountdownRunning())

        val titleId = if (isCountdownRunning()) R.string.ads_modal_state_running_title else R.string.ads_modal_state_ready_title
        view.setTitle(stringManager.getString(titleId))

        val bodyId = if (isCountdownRunning()) R.string.ads_modal_state_running_body else R.string.ads_modal_state_ready_body
        view.setSubtitle(stringManager.getString(bodyId))
    }

    /**
     * Zero and negative remaining times both count as not running.
     */
    fun isCountdownRunning(): Boolean = modalManager.getRemainingCooldownMs() > 0L

    fun hasAdData(): Boolean = modalManager.getSelection() != null

    fun sendEvent(action: WallpaperEventTracker.AdModalAction) {
        // Only WallpaperSelection and ValmeVelSelection carry an id, so any other selection
        // type, or none, sends no event.
        val wId = (modalManager.getSelection() as? TabSelector.WallpaperSelection)?.wallpaperId
        val rId = (modalManager.getSelection() as? TabSelector.ValmeVelSelection)?.valmeVelId
        // The modal type records which state was shown: COUNT_DOWN while time remains, REWARD_AD
        // otherwise.
        val type = if (isCountdownRunning()) {
            WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_COUNT_DOWN
        } else {
            WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_REWARD_AD
        }
        // The wallpaper id is checked first, then the ValmeVel id.
        if (wId != null) {
            eventManager.onAdModalAction(type, action, wId)
        } else if (rId != null) {
            eventManager.onAdModalAction(type, action, rId)
        }
    }

    fun updateCountdownText() {
        val remainingMs = modalManager.getRemainingCooldownMs()
        // With no time left the timer text is empty rather than 00:00:00.
        val text = if (remainingMs <= 0L) {
            ""
        } else {
            // For example, 3,725,000 ms gives seconds 3725 % 60 = 5, minutes 62 % 60 = 2 and hours
            // 1, so the text is "01:02:05". Hours are not wrapped, so 100 hours prints as "100".
            val seconds = (remainingMs / TimeUnit.SECONDS.toMillis(1L)) % 60L
            val secondsDigits = if (seconds < 10L) "0$seconds" else "$seconds"
            val minutes = (remainingMs / TimeUnit.MINUTES.toMillis(1L)) % 60L
            val minutesDigits = if (minutes < 10L) "0$minutes" else "$minutes"
            val hours = remainingMs / TimeUnit.HOURS.toMillis(1L)
            val hoursDigits = if (hours < 10L) "0$hours" else "$hours"
            stringManager.localize("${hoursDigits}:${minutesDigits}:${secondsDigits}")
        }
        view.setTimerText(text.orEmpty())
    }

    /**
     * sendEvent reads the selection, so it must run before clearSelection;
     * interstitialManager.shouldPrompt is called last.
     */
    override fun onClose() {
        sendEvent(WallpaperEventTracker.AdModalAction.USER_CLOSED)
        modalManager.clearSelection()
        interstitialManager.shouldPrompt()
    }

    /**
     * Runs the same steps as onClose, so both paths report USER_CLOSED.
     */
    override fun onDismiss() {
        sendEvent(WallpaperEventTracker.AdModalAction.USER_CLOSED)
        modalManager.clearSelection()
        interstitialManager.shouldPrompt()
    }

    override fun onSubscribeClicked(activity: Activity) {
        sendEvent(WallpaperEventTracker.AdModalAction.SUBSCRIBE_CLICKED)

        // The !! makes a selection a precondition: clicking subscribe with none throws
        // NullPointerException.
        val tab = modalManager.getSelection()!!.tab
        // This when is exhaustive over TabSelector.Tab, so a new tab must be mapped to a store
        // screen.
        val screen = when (tab) {
            TabSelector.Tab.TAB_HOME -> StoreManager.Screen.TAB_HOME
            TabSelector.Tab.TAB_WALLPAPERS -> StoreManager.Screen.TAB_WALLPAPERS
            TabSelector.Tab.TAB_PROFILE -> StoreManager.Screen.TAB_PROFILE
            TabSelector.Tab.TAB_RINGTONE -> StoreManager.Screen.TAB_RINGTONE
            TabSelector.Tab.WALLPAPER_LIST -> StoreManager.Screen.WALLPAPER_LIST
        }
        storeManager.open(activity, screen)
        modalManager.clearSelection()
    }

    override fun onAdClicked() {
        // Without internet, the no-internet error state is set and the method returns before any
        // event is sent or the selection is read.
        if (!networkConnectionManager.hasInternet()) {
            modalFailManager.setState(RewardStateHolder.RewardState.ERROR_REWARD_AD_NO_INTERNET)
            return
        }
        sendEvent(WallpaperEventTracker.AdModalAction.WATCH_ADS_CLICKED)

        // Needs a selection, as in onSubscribeClicked; the return value of show is mapped through
        // AdsResult.of.
        val content = modalManager.getSelection()!!
        when (val adsResult = AdsResult.of(rewardManager.show(content))) {
            // These four results are treated as impossible here: error throws
            // IllegalStateException with the result name appended.
            AdsResult.Started,
            AdsResult.RewardConditionsNotMet,
            AdsResult.AdsOutOfDate,
            AdsResult.AdsAlreadyLoading,
            -> error("Should not be possible to click on ad. Full screen loader should be visible at this step. ${adsResult.name}")

            // The selection is kept, the exception goes to analyticsManager.onRetry, and a flag
            // string is passed to toastManager.
            AdsResult.AdsUserNotInitialised -> {
                val exception = IllegalStateException(
                    "Ads rewardVideo failed because tried to display before the end of adsKit initialization. Either internalise the ads mediation initialisation inside AdsKit in order to wait with the adsKit reward loader. Either add a loader inside the app.",
                )
                analyticsManager.onRetry(exception)
                toastManager.setFlag("Failed (874). Try again", false)
            }

            // When no ad is ready, the selection is cleared without an event or an interstitial
            // prompt.
            AdsResult.AdsNotReady -> {
                modalManager.clearSelection()
            }
        }
    }
}
