package com.ralvalor.sdk.adskit.consent

/**
 * Receives the consent events: 1 = dialog shown, 4 = consent given, 5 = consent denied or not needed.
 */
fun interface UserConsentListener {
    fun onUserConsentEventReceived(event: UserConsentEvent)
}
