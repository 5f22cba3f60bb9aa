/*
 * Wraps the private "audio_background_mute" preferences file in a new MutePreferences object on
 * each call.
 */
package app.di

import android.content.Context
import app.mute.MutePreferences

object MuteSharedPrefsProvider : () -> MutePreferences {
    override fun invoke(): MutePreferences = MutePreferences(
        AppGraph.current.context.getSharedPreferences("audio_background_mute", Context.MODE_PRIVATE),
    )
}
