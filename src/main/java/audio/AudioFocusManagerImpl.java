package audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * The audio manager through which video readers take and give back audio focus.
 */
public final class AudioFocusManagerImpl implements AudioFocusManager {
    public final AudioManager audioManager;

    public AudioFocusManagerImpl(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
