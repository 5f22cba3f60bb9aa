/*
 * Empty final bool class for the audio_ringtone package; it declares no members.
 */
package com.ralvalor.android.sdk.audio_ringtone;

public final class R$bool {
}
