/*
 * Each field is an anonymous instance with an empty body; being static final, one object is shared
 * by every caller.
 */
package app.billing2;

// Shared listener instances that do nothing
public final class NoOpListeners {
    public static final StepListener noOpStepListener = new StepListener() {
    };

    public static final LoadListener noOpLoadListener = new LoadListener() {
    };

    public static final PurchaseQueryCallback noOpBillingListener = new PurchaseQueryCallback() {
    };
}
