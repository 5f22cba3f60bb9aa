package app.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread and a handler on it; work from other threads is posted here.
 */
public final class ThreadHelper {
    public final Object thread;
    public final Object handler;

    public ThreadHelper() {
        Looper looper = Looper.getMainLooper();
        this.thread = looper.getThread();
        this.handler = new Handler(looper);
    }
}
