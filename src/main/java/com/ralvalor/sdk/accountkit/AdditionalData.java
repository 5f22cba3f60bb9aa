/*
 * Holds the per-name feature map and the email state, read from the "features" and "email_state"
 * JSON fields of a response.
 */
package com.ralvalor.sdk.accountkit;

import com.squareup.moshi.Json;

import java.util.Map;

/**
 * Additional data of a response: features and email state.
 */
class AdditionalData {

	@Json(name = "email_state")
	final GetMyCredentialAccountStateResponse emailState;

	@Json(name = "features")
	final Map<String, PlatformFeatureResponse> features;

	public AdditionalData(Map<String, PlatformFeatureResponse> features, GetMyCredentialAccountStateResponse emailState) {
		this.features = features;
		this.emailState = emailState;
	}
}
