/*
 * Result of the token refresh call: a new access token and its expiration time, with no new
 * refresh token.
 */
package com.ralvalor.sdk.accountkit;

import oi.k_2;

class RefreshTokenResponse {

  @k_2(name = "access_token")
  final String accessToken;

  @k_2(name = "access_token_expiration_time")
  final long accessTokenExpirationTime;

  public RefreshTokenResponse(String accessToken, long accessTokenExpirationTime) {
    this.accessToken = accessToken;
    this.accessTokenExpirationTime = accessTokenExpirationTime;
  }
}
