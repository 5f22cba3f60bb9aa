package ads.rewarded;

import android.os.Handler;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A timeout scheduler based on a {@link Handler}.
 * Each {@link TimeoutCallback} is notified when a timeout runs.
 */
public final class HandlerTimeoutScheduler implements TimeoutScheduler {
    /**
     * The no-arg Handler binds to the creating thread's Looper, so build this on a Looper thread.
     * Callbacks run on that thread.
     */
    public final Handler handler = new Handler();
    public final HashMap<String, TimeoutRunnable> callbacks = new HashMap<>();
    public final ArrayList<TimeoutCallback> listeners = new ArrayList<>();
    public final int delayMillis;

    /**
     * @param rewardedVideoLoadTimeout - the timeout, in seconds.
     */
    public HandlerTimeoutScheduler(int rewardedVideoLoadTimeout) {
        // Seconds to milliseconds, for example 30 becomes 30,000.
        this.delayMillis = rewardedVideoLoadTimeout * 1000;
    }

    /**
     * Cancels timer execution.
     *
     * @param placement - the placement whose timer is cancelled.
     */
    public void cancelTimeout(String placement) {
        // An unknown placement is a no-op, so cancelling twice does no harm.
        TimeoutRunnable handlerRunnable = callbacks.get(placement);
        if (handlerRunnable == null) {
            return;
        }

        // The queued runnable is removed first, then its map entry.
        handler.removeCallbacks(handlerRunnable);
        callbacks.remove(placement);
    }

    public final class TimeoutRunnable implements Runnable {

        public final String placement;

        public TimeoutRunnable(String placement) {
            Precondition.checkNotNull(placement);

            this.placement = placement;
        }

        @Override
        public void run() {
            // Every registered callback is notified, in registration order.
            for (TimeoutCallback callback : listeners) {
                callback.onTimeout(this.placement);
            }
        }
    }
}
