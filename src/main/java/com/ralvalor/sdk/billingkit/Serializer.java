/*
 * Empty marker interface implemented by PurchaseSerializer.
 */
package com.ralvalor.sdk.billingkit;

public interface Serializer {
}
