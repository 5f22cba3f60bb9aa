/*
 * Body for the push-id call in FeatureAuthenticatedService, holding one push id string.
 */
package com.ralvalor.sdk.accountkit;

import oi.k_2;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PushId {
  //region Data members
  @k_2(name = "push_id")
  private String pushId;
  //endregion

  public PushId(String pushId) {
    this.pushId = pushId;
  }
}
