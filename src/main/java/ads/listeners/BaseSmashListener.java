/*
 * Declares the four callbacks every smash listener receives: loaded, load failed, opened and
 * closed.
 */
package ads.listeners;

import com.ironsource.mediationsdk.adunit.smash.bases.c_2;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BaseSmashListener {

    void onSmashLoaded(c_2<?> smash);

    void onSmashLoadFailed(IronSourceError error, c_2<?> smash);

    void onSmashOpened(c_2<?> smash);

    void onSmashClosed(c_2<?> smash);
}
