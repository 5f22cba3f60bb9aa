/*
 * Pairs a feature id with its expiration date, both kept as strings; nothing here parses or
 * compares the date.
 */
package com.ralvalor.sdk.accountkit;

import oi.k_2;

class StoredFeature {

  @k_2(name = "feature_id")
  final String featureId;

  @k_2(name = "feature_expiration_date")
  final String featureExpirationDate;

  public StoredFeature(String featureId, String featureExpirationDate) {
    this.featureId = featureId;
    this.featureExpirationDate = featureExpirationDate;
  }
}
