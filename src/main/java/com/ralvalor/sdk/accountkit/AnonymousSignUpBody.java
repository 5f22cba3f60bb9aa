/*
 * JSON body carrying the app key, device type and installation id, which Moshi writes under
 * snake_case names.
 */
package com.ralvalor.sdk.accountkit;

import com.squareup.moshi.Json;

class AnonymousSignUpBody
{
	@Json(name = "app_key")
	private String appKey;

	@Json(name = "device_type")
	private String deviceType;

	@Json(name = "installation_id")
	private String installationId;

	public AnonymousSignUpBody(String appKey, String deviceType, String installationId)
	{
		this.appKey = appKey;
		this.deviceType = deviceType;
		this.installationId = installationId;
	}
}
