package com.ralvalor.sdk.accountkit;

import oi.k_2;

/**
 * Class used to get the current in-app state for a global sku (in-app-product)
 */
class InAppStateBody {

  //region Data members
  @k_2(name = "sku")
  private String sku;
  @k_2(name = "app_key")
  private String appKey;
  @k_2(name = "device_type")
  private String deviceType;

  //endregion

  //region API methods
  public InAppStateBody(String sku, String appKey, String deviceType) {
    // Values are stored as given; the sku is not checked here.
    this.sku = sku;
    this.appKey = appKey;
    this.deviceType = deviceType;
  }
}
