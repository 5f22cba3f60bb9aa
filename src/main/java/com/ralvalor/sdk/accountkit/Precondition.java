package com.ralvalor.sdk.accountkit;

class Precondition {

  /**
   * Use this method to check that a parameter is not null
   * if it is null, an exception is thrown
   *
   * @param objectToCheck - object to check nullity
   */
  public static void checkNotNull(Object objectToCheck) {
    // Non-null values pass silently; a null throws IllegalStateException, and its message does not
    // name the parameter.
    if (objectToCheck == null) {
      throw new IllegalStateException("Parameter should not be null");
    }
  }

  public Precondition() {
  }
}
