package onboardingstorage;

import android.content.SharedPreferences;

/**
 * Whether the onboarding flow was completed, read once from the preferences and cached.
 */
public final class OnBoardingCompletionStorage {
    public static final String KEY_COMPLETE = "key.key_on_boarding_complete";

    public final SharedPreferences preferences;
    public boolean loaded;
    public boolean complete;

    public OnBoardingCompletionStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setComplete(boolean complete) {
        this.loaded = true;
        this.complete = complete;
        preferences.edit().putBoolean(KEY_COMPLETE, complete).apply();
    }
}
