/*
 * Carries the fields of an anonymous sign-up JSON reply: the user instance id, the anonymous
 * username and password, the refresh and access tokens, and the access token's expiration time.
 */
package com.ralvalor.sdk.accountkit;

import com.squareup.moshi.Json;

/**
 * Anonymous sign up response.
 */
class AnonymousSignUpResponse
{
	@Json(name = "access_token")
	final String accessToken;

	/**
	 * This is a primitive long, so unlike the string fields it can never hold null.
	 */
	@Json(name = "access_token_expiration_time")
	final long	accessTokenExpirationTime;

	@Json(name = "anonymous_password")
	final String anonumousPassword;

	@Json(name = "anonymous_username")
	final String anonymousUserName;

	@Json(name = "refresh_token")
	final String refreshToken;

	@Json(name = "user_instance_id")
	final String userInstanceId;

	public AnonymousSignUpResponse(String userInstanceId, String anonymousUserName, String anonumousPassword, String refreshToken,
							String accessToken, long accessTokenExpirationTime)
	{
		this.userInstanceId = userInstanceId;
		this.anonymousUserName = anonymousUserName;
		this.anonumousPassword = anonumousPassword;
		this.refreshToken = refreshToken;
		this.accessToken = accessToken;
		this.accessTokenExpirationTime = accessTokenExpirationTime;
	}
}
