/*
 * Holds the five values sent as the body of the email sign-in request: app key, device type,
 * installation id, email and password, each tagged with its k_2 name.
 */
package com.ralvalor.sdk.accountkit;

import oi.k_2;

/**
 * Class used to sign in email users
 */
class EmailSignInBody {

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

  //endregion

  //region API methods
  public EmailSignInBody(String appKey,
                         String deviceType,
                         String installationId,
                         String mail,
                         String password) {
    // Values are stored exactly as passed; nothing here checks for null or format.
    this.appKey = appKey;
    this.deviceType = deviceType;
    this.installationId = installationId;
    this.mail = mail;
    this.password = password;
  }
}
