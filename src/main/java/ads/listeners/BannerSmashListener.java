/*
 * Extends the showable listener contract with one banner callback that delivers a ready banner
 * view and its layout parameters.
 */
package ads.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.smash.bases.c_2;

public interface BannerSmashListener extends ShowableSmashListener {
    void onBannerLayoutReady(c_2<?> smash, View bannerView, FrameLayout.LayoutParams layoutParams);
}
