/*
 * Maps between AuthType values and their lowercase strings in both directions, each method the
 * inverse of the other for the three known cases; any other value throws IllegalArgumentException.
 */
package com.ralvalor.sdk.accountkit;

/**
 * Class used to manage String &lt;=&gt; AuthType conversion
 */
final class AuthTypeConverter {

  private static final String AUTH_TYPE_STRING_NONE = "none";
  private static final String AUTH_TYPE_STRING_ANONYMOUS = "anonymous";
  private static final String AUTH_TYPE_STRING_EMAIL = "email";

  /**
   * The string "email" maps to Registered, so the stored string and the enum name differ for that
   * case; a null argument throws NullPointerException from the switch rather than
   * IllegalArgumentException.
   */
  public static AuthType GetAuthTypeForString(String authTypeString) {
    switch (authTypeString) {
      case AUTH_TYPE_STRING_NONE:
        return AuthType.None;
      case AUTH_TYPE_STRING_ANONYMOUS:
        return AuthType.Anonymous;
      case AUTH_TYPE_STRING_EMAIL:
        return AuthType.Registered;
      default:
        throw new IllegalArgumentException("Unknown auth type " + authTypeString);
    }
  }

  /**
   * A null AuthType also fails in the switch with NullPointerException.
   */
  public static String getStringForAuthType(AuthType valueOf) {
    switch (valueOf) {
      case None:
        return AUTH_TYPE_STRING_NONE;
      case Anonymous:
        return AUTH_TYPE_STRING_ANONYMOUS;
      case Registered:
        return AUTH_TYPE_STRING_EMAIL;
      default:
        throw new IllegalArgumentException("Unknow auth type " + valueOf);
    }
  }

  public AuthTypeConverter() {
  }
}
