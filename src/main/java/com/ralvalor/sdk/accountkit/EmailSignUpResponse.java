/*
 * Carries the result of email sign-up: user instance id, refresh token, access token and its
 * expiration time; unlike EmailSignInResponse it has no additional data.
 */
package com.ralvalor.sdk.accountkit;

import oi.k_2;

class EmailSignUpResponse {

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

  public EmailSignUpResponse(String userInstanceId,
                             String refreshToken,
                             String accessToken,
                             long accessTokenExpirationTime) {
    this.userInstanceId = userInstanceId;
    this.refreshToken = refreshToken;
    this.accessToken = accessToken;
    this.accessTokenExpirationTime = accessTokenExpirationTime;
  }
}
