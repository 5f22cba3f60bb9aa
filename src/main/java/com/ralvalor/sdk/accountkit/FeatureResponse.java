/*
 * One feature entry as received: its id, whether it is active, and its expiry kept as a String,
 * not parsed.
 */
package com.ralvalor.sdk.accountkit;

import oi.k_2;

class FeatureResponse {

  @k_2(name = "id")
  final String id;

  @k_2(name = "is_active")
  final boolean active;

  @k_2(name = "expire_at")
  final String expirationTime;

  public FeatureResponse(String id,
                         boolean active,
                         String expirationTime) {
    this.id = id;
    this.active = active;
    this.expirationTime = expirationTime;
  }
}
