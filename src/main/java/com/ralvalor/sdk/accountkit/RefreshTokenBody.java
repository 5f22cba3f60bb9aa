package com.ralvalor.sdk.accountkit;

import oi.k_2;

/**
 * Class used to refresh token of users
 */
class RefreshTokenBody {

  //region Data members
  @k_2(name = "refresh_token")
  private String refreshToken;

  //endregion

  public RefreshTokenBody(String refreshToken) {
    // Stored as given; a null token is not rejected here.
    this.refreshToken = refreshToken;
  }
}
