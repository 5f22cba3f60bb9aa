/*
 * Contract for a feature that reports whether it is enabled, plus a completion callback type.
 */
package featuremanager;

public interface FeatureManager {
    interface FeatureCompletionCallback {
        void onCompleted();
    }

    boolean isEnabled();
}
