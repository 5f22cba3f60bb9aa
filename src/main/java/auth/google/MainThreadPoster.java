/*
 * Pairs a thread with a handler so AuthSession can check whether it runs on that thread and, if
 * not, post work to it.
 */
package auth.google;

import android.os.Handler;

public final class MainThreadPoster implements AuthSession.StateListener {
    public final Thread thread;
    public final Handler handler;

    public MainThreadPoster(Thread thread, Handler handler) {
        this.thread = thread;
        this.handler = handler;
    }
}
