/*
 * Retrofit interface for calls made as a signed-in user; each method returns a Call that does
 * nothing until it is executed or enqueued.
 */
package com.ralvalor.sdk.accountkit;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Class used to call features backend services
 */
interface FeatureAuthenticatedService {

  @GET("/me/features")
  Call<Map<String, PlatformFeatureResponse>> getFeatures();

  @POST("/me/purchase/validate")
  Call<ValidateResponse> validatePurchase(@Body ValidateBody body);

  @POST("/me/inapp/state")
  Call<InAppStateResponse> getInAppState(@Body InAppStateBody body);

  /**
   * This path and the next have no leading slash, so Retrofit resolves them against the base URL's
   * path instead of its root.
   */
  @POST("me/installation/push-id")
  Call<Void> pushId(@Body PushId pushId);

  @GET("me/account/state")
  Call<GetMyCredentialAccountStateResponse> getMyCredentialAccountState();
}
