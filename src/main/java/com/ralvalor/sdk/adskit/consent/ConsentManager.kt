package com.ralvalor.sdk.adskit.consent

import android.app.Activity
import androidx.annotation.AnyThread
import androidx.annotation.MainThread

/**
 * loadConsentRequirement may be called from any thread. tryToShow and both of its callbacks belong
 * on the main thread.
 */
interface ConsentManager {

  /**
   * Remove a listener by passing the same instance to removeUserConsentListener.
   */
  fun addUserConsentListener(listener: UserConsentListener)
  fun removeUserConsentListener(listener: UserConsentListener)

  /**
   * Loads the consent requirement for the current user.
   *
   * @param callback The callback that is triggered after load is complete,
   *                  with `true` if the load was successful, `false` otherwise.
   */
  @AnyThread
  fun loadConsentRequirement(callback: (successful: Boolean) -> Unit)

  /**
   * Tries to show the consent prompt if required.
   *
   * @param activity The Activity to display the prompt from.
   * @param onResult Callback receiving `true` when the prompt has been
   *                  shown, `false` otherwise.
   * @param onDismiss Callback executed after the prompt has been dismissed.
   */
  @MainThread
  fun tryToShow(
    activity: Activity,
    @MainThread onResult: (shown: Boolean) -> Unit,
    @MainThread onDismiss: () -> Unit
  )
}
