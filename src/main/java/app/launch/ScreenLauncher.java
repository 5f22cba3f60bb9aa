/*
 * Contract for opening a named screen from an activity, given its source screen, reporting whether
 * it opened.
 */
package app.launch;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ScreenLauncher {
    boolean launch(
            @NonNull final Activity activity,
            @NonNull final String screenName,
            @NonNull final String sourceScreenName
    );
}
