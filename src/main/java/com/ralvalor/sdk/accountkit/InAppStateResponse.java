/*
 * Result of the in-app state call: the original transaction id and whether the item is unlocked.
 */
package com.ralvalor.sdk.accountkit;

import oi.k_2;

class InAppStateResponse {

  @k_2(name = "original_transaction_id")
  final String originalTransactionId;

  @k_2(name = "is_unlocked")
  final boolean isUnlocked;

  public InAppStateResponse(String originalTransactionId, boolean isUnlocked) {
    this.originalTransactionId = originalTransactionId;
    this.isUnlocked = isUnlocked;
  }
}
