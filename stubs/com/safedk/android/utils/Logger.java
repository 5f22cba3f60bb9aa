// Stand-in for SafeDK's instrumentation logger (com.safedk.android.utils.Logger): SafeDK is not served by any
// registry. Only the member the app calls; it writes the line it is given to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
