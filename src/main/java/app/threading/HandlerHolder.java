package app.threading;

import android.os.Handler;

/**
 * Holds the handler of the thread a component runs its work on.
 */
public final class HandlerHolder {

    public final Handler value;

    public HandlerHolder(Handler value) {
        this.value = value;
    }
}
