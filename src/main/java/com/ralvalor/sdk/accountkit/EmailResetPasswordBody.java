package com.ralvalor.sdk.accountkit;

import oi.k_2;

/**
 * Class used to reset password for email users
 */
class EmailResetPasswordBody {

  //region Data members
  @k_2(name = "app_key")
  private String appKey;
  @k_2(name = "email")
  private String mail;

  //endregion

  //region API methods
  public EmailResetPasswordBody(String appKey, String mail) {
    // Values are stored as given; nothing is checked here.
    this.appKey = appKey;
    this.mail = mail;
  }
}
