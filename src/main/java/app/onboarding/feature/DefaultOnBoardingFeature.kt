/*
 * Decides whether the onboarding flow should run and launches OnBoardingActivity for it.
 * Construction registers a completion callback with the onboarding manager and a session listener
 * with the billing session, and both pass events to the listeners list held here. Completion is
 * read from the manager's OnBoardingCompletionStorage, which loads from preferences on its first
 * read. The casts require featureManager to be a DefaultFeatureManager whose onboarding manager is
 * a DefaultOnBoardingManager; any other type fails with ClassCastException.
 */
package app.onboarding.feature

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.billing2.BillingSession
import app.eventlog.EventLogger
import app.screen.SolleVikGraph
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingActivity
import com.safedk.android.utils.Logger
import config.DefaultFeatureManager
import featuremanager.FeatureManager
import initialization.FeatureInitializer
import onboardingmanager.DefaultOnBoardingManager
import onboardingstorage.OnBoardingCompletionStorage
import java.util.UUID

class DefaultOnBoardingFeature(
    val mwmEventLogger: EventLogger,
    private val featureManager: FeatureManager,
    private val statusProvider: BillingSession
) : OnBoardingFeature {

    /**
     * Read directly by FeatureCompletionListener and StateChangeListener; addListener keeps
     * entries distinct by equals.
     */
    val listeners = mutableListOf<OnBoardingFeature.Listener>()
    private var started = false

    init {
        val featureCompletionListener = FeatureCompletionListener(this)
        val completionCallbacks =
            ((featureManager as DefaultFeatureManager).onBoardingManager as DefaultOnBoardingManager).completionCallbacks
        if (featureCompletionListener !in completionCallbacks) {
            completionCallbacks.add(featureCompletionListener)
        }
        statusProvider.addSessionListener(StateChangeListener(this))
    }

    override fun isStarted(): Boolean = started

    override fun isComplete(): Boolean {
        val storage = ((featureManager as DefaultFeatureManager).onBoardingManager as DefaultOnBoardingManager)
            .storage as OnBoardingCompletionStorage
        // Loads only once, so later calls return the cached flag even if the preferences change
        // afterwards. When the key is absent, the value already held in storage is kept as the
        // default.
        if (!storage.loaded) {
            storage.loaded = true
            storage.complete = storage.preferences.getBoolean(ON_BOARDING_COMPLETE_KEY, storage.complete)
        }
        return storage.complete
    }

    override fun shouldShowOnBoarding(): Boolean {
        // Returns true only when the billing session's connection state equals 3, the feature is
        // enabled and completion is not recorded, checked in that order.
        if (statusProvider.connectionState != 3) {
            return false
        }
        if (!(featureManager as DefaultFeatureManager).isEnabled()) {
            return false
        }
        return !isComplete()
    }

    override fun start() {
        // Set even when start throws or returns early, so isStarted means start was called, not
        // that the flow opened; the flow opens once per run however often start is called.
        if (started) {
            return
        }
        started = true
        val manager = featureManager as DefaultFeatureManager
        // This is the only case that throws. Disabled, already complete or unavailable onboarding
        // returns silently instead.
        if ((manager.initializer as FeatureInitializer).getState() != 3) {
            throw IllegalStateException("Feature not initialized")
        }
        if (!manager.isEnabled()) {
            return
        }
        if (isComplete()) {
            return
        }
        val onBoardingManager = manager.onBoardingManager as DefaultOnBoardingManager
        if (!onBoardingManager.availabilityProvider.getAvailability().isAvailable()) {
            return
        }
        if (isComplete()) {
            return
        }
        // Each launch starts from the manager's initial flow state and gets a new random id, which
        // is passed as EXTRA_KEY_FLOW_ID.
        onBoardingManager.flowState = onBoardingManager.initialFlowState
        val flowId = UUID.randomUUID().toString()
        val context = SolleVikGraph.getContext()
        val intent = Intent(context, OnBoardingActivity::class.java)
        // Android throws when an activity is started from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Passes the back-press behaviour to OnBoardingActivity as a string extra.
        intent.putExtra("EXTRA_KEY_BACK_PRESSED_BEHAVIOUR", "BACK_PRESSED_BEHAVIOUR_NOTHING")
        intent.putExtra("EXTRA_KEY_FLOW_ID", flowId)
        safedkContextStartActivity(context, intent)
    }

    override fun addListener(listener: OnBoardingFeature.Listener) {
        if (listener in listeners) {
            return
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: OnBoardingFeature.Listener) {
        listeners.remove(listener)
    }

    companion object {
        /**
         * Name under which FeatureCompletionListener sends its activity report when onboarding
         * completes.
         */
        const val FEATURE = "tmp_onboarding_completed"

        // Starts the activity through SafeDK's logging wrapper; a null intent is ignored.
        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            // The log call comes before the null check, so a null intent is logged too.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

/**
 * Preference key for the completion flag read from OnBoardingCompletionStorage's preferences.
 */
private const val ON_BOARDING_COMPLETE_KEY = "key.key_on_boarding_complete"
