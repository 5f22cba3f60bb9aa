/*
 * Fans out activity creation and destruction events from the Application lifecycle to a set of
 * registered ActivityListener objects, and ignores the other lifecycle callbacks. Listeners live
 * in a copy-on-write set, so each listener is held once and iteration runs over a snapshot, while
 * dispatch also locks the set.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    @Nullable
    public static ActivityLifecycleDispatcher instance;

    /**
     * This raw set's elements are cast to ActivityListener during dispatch, so adding any other
     * type throws ClassCastException on the next created or destroyed event.
     */
    public final CopyOnWriteArraySet listeners           = new CopyOnWriteArraySet();

    @Override
    public final void onActivityDestroyed(Activity activity) {
        synchronized(this.listeners) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ActivityListener listener = (ActivityListener) iterator.next();
                listener.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each listener gets only the activity, and the saved-instance bundle is not passed on.
        synchronized(this.listeners) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ActivityListener listener = (ActivityListener) iterator.next();
                listener.onActivityCreated(activity);
            }
        }
    }

    public interface ActivityListener {
        void onActivityCreated(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
