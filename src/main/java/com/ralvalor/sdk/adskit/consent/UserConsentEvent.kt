package com.ralvalor.sdk.adskit.consent

/**
 * A consent event; see UserConsentListener for the types.
 */
class UserConsentEvent(val eventType: Int)
