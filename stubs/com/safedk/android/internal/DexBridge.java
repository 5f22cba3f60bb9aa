// Stand-in for SafeDK's start hook (com.safedk.android.internal.DexBridge): SafeDK is not served by any
// registry. Only the member the app calls; SafeDK's instrumentation is not rebuilt, so it takes the call and does nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
