/*
 * Base listener plus shown, clicked and ended callbacks for smashes that get displayed.
 */
package ads.listeners;

import com.ironsource.mediationsdk.adunit.smash.bases.c_2;

public interface ShowableSmashListener extends BaseSmashListener {

    void onSmashShown(c_2<?> smash);

    void onSmashClicked(c_2<?> smash);

    void onSmashEnded(c_2<?> smash);

}
