/*
 * Body for the purchase validation call: in-app id, in-app type string, token and an account flag,
 * with value equality over all four fields so equal bodies also hash equally.
 */
package com.ralvalor.sdk.accountkit;

import java.util.Objects;

import oi.k_2;

/**
 * Class use to represent <pre>POST /me/purchase/validate</pre> body
 */
class ValidateBody {

  //region Data members
  @k_2(name = "in_app_id")
  private final String inAppId;
  @k_2(name = "in_app_type")
  private final String inAppType;
  @k_2(name = "token")
  private final String token;
  @k_2(name = "account_flag")
  private final int accountFlagHms;

  //endregion

  //region API methods
  public ValidateBody(String inAppId, String inAppType, String token) {
    // The three-argument form passes -1 as the flag, so a body built this way equals a
    // four-argument one only when that one also uses -1.
    this(inAppId, inAppType, token, -1);
  }

  public ValidateBody(String inAppId, String inAppType, String token, int accountFlagHms) {
    this.inAppId = inAppId;
    this.inAppType = inAppType;
    this.token = token;
    this.accountFlagHms = accountFlagHms;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // ValidateBody.
    if (o == null || getClass() != o.getClass()) return false;
    ValidateBody that = (ValidateBody) o;
    // The int is compared first, and the strings are compared through this instance's fields, so
    // these fields must be non-null here.
    return (this.accountFlagHms == that.accountFlagHms
        && this.inAppId.equals(that.inAppId)
        && this.inAppType.equals(that.inAppType)
        && this.token.equals(that.token));
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the int and combines the same four fields in order, keeping hashCode
    // consistent with equals.
    return Objects.hash(inAppId, inAppType, token, accountFlagHms);
  }
  //endregion
}
