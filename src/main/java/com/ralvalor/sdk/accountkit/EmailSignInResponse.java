/*
 * Carries the result of email sign-in as final fields: user instance id, refresh and access
 * tokens, the access token's expiration time and additional data.
 */
package com.ralvalor.sdk.accountkit;

import oi.k_2;

class EmailSignInResponse {

  @k_2(name = "user_instance_id")
  final String userInstanceId;

  @k_2(name = "refresh_token")
  final String refreshToken;

  @k_2(name = "access_token")
  final String accessToken;

  /**
   * A primitive long, so an absent value cannot be held as null.
   */
  @k_2(name = "access_token_expiration_time")
  final long accessTokenExpirationTime;

  /**
   * Only the sign-in response has this field; signInEmailUser can ask for extra data through its
   * additional_data query values.
   */
  @k_2(name = "additional_data")
  final AdditionalData additionalData;

  public EmailSignInResponse(String userInstanceId,
                             String refreshToken,
                             String accessToken,
                             long accessTokenExpirationTime,
                             AdditionalData additionalData) {
    this.userInstanceId = userInstanceId;
    this.refreshToken = refreshToken;
    this.accessToken = accessToken;
    this.accessTokenExpirationTime = accessTokenExpirationTime;
    this.additionalData = additionalData;
  }
}
