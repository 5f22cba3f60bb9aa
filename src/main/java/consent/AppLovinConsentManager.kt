package consent

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.MainThread
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.ralvalor.sdk.adskit.consent.ConsentManager
import com.ralvalor.sdk.adskit.consent.UserConsentEvent
import com.ralvalor.sdk.adskit.consent.UserConsentListener

/**
 * Looks at AppLovin ConsentDialogState to tell whether the consent dialog has to be shown:
 * ConsentDialogState.APPLIES: only if the user has neither given nor denied consent yet, the dialog is then preloaded.
 * ConsentDialogState.DOES_NOT_APPLY: no.
 * ConsentDialogState.UNKNOWN: no.
 * User consent events are notified via the UserConsentListener.
 */
internal class AppLovinConsentManager(context: Application) : ConsentManager {

    /**
     * Listeners are kept in the order they were added. Adding one that is already present is
     * ignored, so each listener gets one call per event.
     */
    private val listeners = mutableListOf<UserConsentListener>()
    private val context: Context = context

    @MainThread
    override fun tryToShow(
        hostActivity: Activity,
        @MainThread onShown: (canLoadAds: Boolean) -> Unit,
        @MainThread onNotShown: () -> Unit,
    ) {
        val userService = AppLovinSdk.getInstance(context).userService
        // The start event is sent before the dialog opens. The result event and onShown run when
        // the dialog closes, after the stored consent is read.
        notifyConsentEvent(1)
        userService.showConsentDialog(hostActivity) {
            val hasConsent = AppLovinPrivacySettings.hasUserConsent(context)
            notifyConsentEvent(if (hasConsent) 4 else 5)
            onShown(hasConsent)
        }
    }

    override fun loadConsentRequirement(onLoadFinished: (canLoadAds: Boolean) -> Unit) {
        val sdk = AppLovinSdk.getInstance(context)
        // Throws IllegalStateException if the SDK is not initialized, because the consent state
        // comes from its configuration.
        check(sdk.isInitialized)
        val state = sdk.configuration.consentDialogState
        when {
            state == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY -> {
                notifyConsentEvent(5)
                onLoadFinished(false)
            }
            state == AppLovinSdkConfiguration.ConsentDialogState.UNKNOWN -> {
                notifyConsentEvent(5)
                onLoadFinished(false)
            }
            // Only the branch with no stored answer passes true, after preloading the dialog. A
            // stored answer either way passes false.
            state == AppLovinSdkConfiguration.ConsentDialogState.APPLIES -> {
                // first check if consent was provided previously
                if (AppLovinPrivacySettings.hasUserConsent(context)) {
                    // consent given
                    notifyConsentEvent(4)
                    onLoadFinished(false)
                } else if (AppLovinPrivacySettings.isUserConsentSet(context)) {
                    // consent denied
                    notifyConsentEvent(5)
                    onLoadFinished(false)
                } else {
                    // else consent is requested to be shown to user
                    sdk.userService.preloadConsentDialog()
                    onLoadFinished(true)
                }
            }
        }
    }

    /**
     * Listeners are called synchronously, in the order they were added, on the calling thread.
     */
    fun notifyConsentEvent(eventType: Int) {
        val event = UserConsentEvent(eventType)
        listeners.forEach { it.onUserConsentEventReceived(event) }
    }

    override fun addUserConsentListener(userConsentListener: UserConsentListener) {
        if (!listeners.contains(userConsentListener)) {
            listeners.add(userConsentListener)
        }
    }

    override fun removeUserConsentListener(userConsentListener: UserConsentListener) {
        listeners.remove(userConsentListener)
    }
}
