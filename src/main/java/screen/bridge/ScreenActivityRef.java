/*
 * Holds a custom screen activity so it can be passed where an ActivityProvider is expected.
 */
package screen.bridge;

import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenActivity;

public final class ScreenActivityRef implements ActivityProvider {
    public final CustomScreenActivity activity;

    public ScreenActivityRef(CustomScreenActivity activity) {
        this.activity = activity;
    }
}
