/*
 * Touch listener that chooses its delegate by the int passed at construction and returns the
 * delegate's result from onTouch.
 */
package com.amazon.aps.ads.util.adview;

import android.view.MotionEvent;
import android.view.View;

import com.vungle.ads.internal.ui.view.MRAIDAdWidget;

// Forwards touches to h_2 (a == 0) or to an MRAIDAdWidget listener.
public final class f_2 implements View.OnTouchListener {

    public final int a;
    public final Object b;

    public f_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.a) {
            case 0:
                return h_2.f((h_2) this.b, v, event);
            // Any nonzero value lands here, so b must then be an OnViewTouchListener or the cast
            // fails.
            default:
                return MRAIDAdWidget.a((MRAIDAdWidget.OnViewTouchListener) this.b, v, event);
        }
    }
}
