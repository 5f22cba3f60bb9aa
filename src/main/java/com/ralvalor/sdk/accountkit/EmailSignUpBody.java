/*
 * Holds the values sent as the body of the email sign-up request: the same five fields as
 * EmailSignInBody, plus a language code and an optional terms flag.
 */
package com.ralvalor.sdk.accountkit;

import androidx.annotation.Nullable;

import oi.k_2;

/**
 * Class used to sign up email users
 */
class EmailSignUpBody {

  //region Data members
  @k_2(name = "app_key")
  private String appKey;
  @k_2(name = "device_type")
  private String deviceType;
  @k_2(name = "installation_id")
  private String installationId;
  @k_2(name = "email")
  private String mail;
  @k_2(name = "password")
  private String password;
  @k_2(name = "lang")
  private String language;
  /**
   * A boxed Boolean, so null stays distinct from false and a caller can leave the terms answer
   * unset.
   */
  @k_2(name = "accept_terms")
  @Nullable private Boolean acceptTerms;
  //endregion

  //region API methods

  public EmailSignUpBody(String appKey,
                         String deviceType,
                         String installationId,
                         String mail,
                         String password,
                         String language,
                         @Nullable Boolean acceptTerms) {
    // Every argument is stored as given, including a null acceptTerms; no value is checked or
    // changed here.
    this.appKey = appKey;
    this.deviceType = deviceType;
    this.installationId = installationId;
    this.mail = mail;
    this.password = password;
    this.language = language;
    this.acceptTerms = acceptTerms;
  }

  //endregion
}
