package auth.google;

import android.os.Handler;
import android.os.Looper;

/**
 * Makes handlers on the main looper for the sign-in graph.
 */
public final class HandlerFactory {

    public Handler create() {
        return new Handler(Looper.getMainLooper());
    }
}
