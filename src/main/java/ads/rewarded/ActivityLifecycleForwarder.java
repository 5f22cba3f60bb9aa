/*
 * Relays activity create and destroy callbacks from the lifecycle dispatcher to the manager's ad
 * wrapper, acting only while the manager has a placement mapper; the manager registers this
 * forwarder in its own constructor.
 */
package ads.rewarded;

import android.app.Activity;

import lifecycle.ActivityLifecycleDispatcher;

public final class ActivityLifecycleForwarder implements ActivityLifecycleDispatcher.ActivityListener {

    public final RewardedVideoManagerImpl manager;

    public ActivityLifecycleForwarder(RewardedVideoManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        if (manager.isEnabled()) {
            manager.wrapper.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (manager.isEnabled()) {
            manager.wrapper.onActivityDestroyed(activity);
        }
    }
}
