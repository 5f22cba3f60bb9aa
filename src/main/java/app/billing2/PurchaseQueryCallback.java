/*
 * Declares no methods; implementing it adds a type but no behavior.
 */
package app.billing2;

public interface PurchaseQueryCallback {
}
