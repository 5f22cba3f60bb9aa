/*
 * Converts between InAppType and its strings "product" and "subscription", each direction the
 * inverse of the other; other input throws IllegalArgumentException.
 */
package com.ralvalor.sdk.accountkit;

import androidx.annotation.NonNull;

/**
 * Class used to manage String &lt;=&gt; InAppType conversion
 */
class InAppTypeConverter {

  /**
   * A null string throws NullPointerException from the switch, not IllegalArgumentException.
   */
  public static InAppType getInAppTypeFromString(String nativeInAppType) {
    switch (nativeInAppType) {
      case "product":
        return InAppType.Product;
      case "subscription":
        return InAppType.Subscription;
      default:
        throw new IllegalArgumentException("Unknown inAppType " + nativeInAppType);
    }
  }

  /**
   * Never returns null: each case yields a literal and the default throws.
   */
  @NonNull
  public static String getInAppTypeString(InAppType type) {
    switch (type) {
      case Product:
        return "product";
      case Subscription:
        return "subscription";
      default:
        throw new IllegalArgumentException("Unknown inAppType " + type);
    }
  }

  public InAppTypeConverter() {
  }


}
