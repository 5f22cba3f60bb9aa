/*
 * Retrofit calls that need no signed-in user: anonymous and email registration, email login,
 * password reset requests and token refresh.
 */
package com.ralvalor.sdk.accountkit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface UserNonAuthenticatedService {
  /**
   * Interface fields are implicitly public static final; these two are values for the
   * additional_data query of signInEmailUser.
   */
  String OPTIONAL_ADDITIONAL_DATA_QUERY_FEATURES = "features";
  String OPTIONAL_ADDITIONAL_DATA_QUERY_EMAIL_STATE = "email_state";

  @POST("/user/anonymous/register")
  Call<AnonymousSignUpResponse> registerAnonymousUser(@Body AnonymousSignUpBody body);

  /**
   * Retrofit adds one additional_data parameter per array element, e.g. {features, email_state}
   * gives additional_data=features&additional_data=email_state; a null array adds none.
   */
  @POST("/user/mail/login")
  Call<EmailSignInResponse> signInEmailUser(@Query("additional_data") String[] optionalAdditionalDataArray,
                                            @Body EmailSignInBody body);

  @POST("/user/mail/register")
  Call<EmailSignUpResponse> registerEmailUser(@Body EmailSignUpBody body);

  @POST("/user/mail/reset-password/request")
  Call<Void> resetPassword(@Body EmailResetPasswordBody body);

  @POST("/token/refresh")
  Call<RefreshTokenResponse> refreshToken(@Body RefreshTokenBody body);
}
