/*
 * Handles the developer settings taps and keeps the card in step with developer mode and the
 * theme. Each tap calls its service, and some are followed by a toast. onAttachedToWindow
 * registers the two listeners and fills in the subtitle, description, colors and visibility.
 * onDetachedFromWindow removes the listeners. The listeners call back through the public screen,
 * developerModeManager and themeManager properties, so those must stay reachable to them.
 */
package app.devsettings

import abtest2.AbTestVariantProvider
import app.callback.StringFlagListener
import app.localpush.LocalPushNotificationDisplayManager
import app.localpush.LocalPushNotificationType
import app.localpush.LocalPushScheduleManager
import app.tabs.state.TabSelector
import app.theme.selection.ThemeResourcesProvider
import devmode.DevModeStore
import wallpaper4.WallpaperUnlocks

internal class DeveloperSettingsPresenter(
    screen: DeveloperSettingsViewUpdater,
    private val abTestManager: AbTestVariantProvider,
    private val drariLinManager: TabSelector,
    val developerModeManager: DevModeStore,
    private val installationId: String,
    private val localPushNotificationManager: LocalPushScheduleManager,
    private val localPushNotificationDisplayManager: LocalPushNotificationDisplayManager,
    private val rewardManager: WallpaperUnlocks,
    val themeManager: ThemeResourcesProvider,
    private val toastManager: StringFlagListener,
    clipboardCopier: ViewClipboardCopier,
) : DeveloperSettingsUserAction {
    /**
     * Stored as the interface, so only DeveloperSettingsScreen methods are used from here on.
     */
    val screen: DeveloperSettingsScreen = screen
    private val clipboardCopier: ClipboardCopier = clipboardCopier
    /**
     * Both listeners keep a reference to this presenter, and they are only registered while the
     * view is attached.
     */
    private val developerModeListener = DeveloperModeListener(this)
    private val themeListener = ThemeListener(this)

    override fun onLocalPushClick() {
        localPushNotificationManager.scheduleDeveloperSecondReminder()
    }

    override fun onOfferClick() {
        localPushNotificationDisplayManager.show(LocalPushNotificationType.D1_OFFER)
    }

    /**
     * Copies the value passed in as installationId, then confirms with a toast.
     */
    override fun onCopyInstallationIdClick() {
        clipboardCopier.copyToClipboard(installationId)
        toastManager.setFlag("Installation id copied!", false)
    }

    override fun onLockAdModalClick() {
        drariLinManager.resetRewards()
        toastManager.setFlag("Ad modal locked for 30min (same as if 3 ads watch to unlock content)", false)
    }

    override fun onRewardClick() {
        rewardManager.reset()
    }

    override fun onLocalPushDisplayClick() {
        localPushNotificationManager.scheduleDeveloperMinuteReminder()
    }

    override fun onAttachedToWindow() {
        // The listeners go in first. A change after this point reaches the screen through them,
        // while the lines below paint the current state.
        with(developerModeManager) {
            addListener(developerModeListener)
        }
        with(themeManager) {
            addListener(themeListener)
        }
        val abTestVariantCode = abTestManager.resolveVariant()
        // The variant code is shown as the subtitle.
        val abTestVariant = abTestVariantCode.toString()
        screen.setSubtitle(abTestVariant)
        screen.setDescription(installationId)
        // These are the same color steps that ThemeListener.onThemeChanged repeats on each theme
        // change.
        with(themeManager.currentResources) {
            screen.setTextColor(this.textColor)
            screen.setCardBackgroundColor(this.cardBackgroundColor)
        }
        with(developerModeManager) {
            val isDev = isDev()
            screen.setVisible(isDev)
        }
    }

    /**
     * Removes the same listener instances that onAttachedToWindow added.
     */
    override fun onDetachedFromWindow() {
        with(developerModeManager) {
            removeListener(developerModeListener)
        }
        with(themeManager) {
            removeListener(themeListener)
        }
    }

    /**
     * Abstracts the platform clipboard; the factory supplies ViewClipboardCopier as the
     * implementation.
     */
    interface ClipboardCopier {
        fun copyToClipboard(text: String)
    }
}
