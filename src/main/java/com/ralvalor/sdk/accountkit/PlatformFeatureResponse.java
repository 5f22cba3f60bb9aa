/*
 * Wraps the feature map found under the android key; getFeatures returns a map of these.
 */
package com.ralvalor.sdk.accountkit;

import java.util.Map;

import oi.k_2;

class PlatformFeatureResponse {

  @k_2(name = "android")
  final Map<String, FeatureResponse> features;

  public PlatformFeatureResponse(Map<String, FeatureResponse> features) {
    this.features = features;
  }
}
