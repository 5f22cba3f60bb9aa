// Stand-in for the Vungle SDK's native ad (com.vungle.ads.NativeAd): not served by any registry.
// Only the click hook that feedback.ClickDispatcher's last branch calls; it takes the click and does nothing.
package com.vungle.ads;

import android.view.View;

public class NativeAd {
    public static void c(NativeAd ad, View view) {
    }
}
