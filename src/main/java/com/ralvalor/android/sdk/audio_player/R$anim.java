/*
 * Empty final anim class for the audio_player package; it declares no members.
 */
package com.ralvalor.android.sdk.audio_player;

public final class R$anim {
}
