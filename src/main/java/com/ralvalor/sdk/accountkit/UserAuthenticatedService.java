/*
 * Retrofit calls for a signed-in user: attaching an email and password, attaching a provider by
 * name, and updating terms acceptance; all three return Call<Void>, so only the response status
 * carries a result.
 */
package com.ralvalor.sdk.accountkit;

import androidx.annotation.Nullable;

import oi.k_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface UserAuthenticatedService {

  @POST("/user/me/mail/add")
  Call<Void> attachEmail(@Body AttachEmailBody body);

  /**
   * The provider string fills the {provider} path segment, e.g. "x" gives /user/me/provider/x/add.
   */
  @POST("/user/me/provider/{provider}/add")
  Call<Void> attachProvider(@Path("provider") String provider, @Body AttachProviderBody body);

  @POST("/user/me/accept-terms/update")
  Call<Void> updateTermsAcceptance(@Body UpdateTermsAcceptanceBody body);

  /**
   * A class nested in an interface is implicitly public and static.
   */
  class AttachEmailBody {
    @k_2(name = "email")
    private final String email;

    @k_2(name = "password")
    private final String password;

    /**
     * Boxed so it can stay null, distinct from false, as in EmailSignUpBody.
     */
    @k_2(name = "accept_terms")
    @Nullable private final Boolean acceptTerms;

    public AttachEmailBody(String email, String password, @Nullable Boolean acceptTerms) {
      this.email = email;
      this.password = password;
      this.acceptTerms = acceptTerms;
    }
  }
}
