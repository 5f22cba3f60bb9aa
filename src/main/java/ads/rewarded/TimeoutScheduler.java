package ads.rewarded;

/**
 * Defines the callback a scheduler invokes when a placement's timeout expires.
 */
public interface TimeoutScheduler {
    interface TimeoutCallback {
        void onTimeout(String placement);
    }
}
