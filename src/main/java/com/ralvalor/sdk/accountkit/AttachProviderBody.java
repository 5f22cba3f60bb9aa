/*
 * JSON body carrying a provider token and an accept_terms flag. The flag is left null when terms
 * acceptance does not need to change.
 */
package com.ralvalor.sdk.accountkit;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

class AttachProviderBody
{
	@Json(name = "token")
	private String token;
	@Json(name = "accept_terms")
	@Nullable
	private Boolean acceptTerms;

	public AttachProviderBody(String token, @Nullable Boolean acceptTerms)
	{
		this.token = token;
		this.acceptTerms = acceptTerms;
	}
}
