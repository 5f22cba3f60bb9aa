package media.player

import android.support.v4.media.f_2

import com.google.android.exoplayer2.source.TrackGroupArray

import e2.e1_2
import e2.i0_2
import e2.m_2
import e2.s0_2
import e2.u0

import p3.e_2

/**
 * Listen to the player's change of states
 */
internal class PlayerEventForwarder(private val wrapper: ExoMediaPlayer) : u0.a_2 {
    override fun q(playbackParameters: m_2) {
    }

    override fun f(timelineChangeReason: Int) {
    }

    override fun h(trackGroups: Int) {
    }

    override fun e() {
    }

    override fun J() {
    }

    override fun j(message: i0_2, pos: Int) {
    }

    /**
     * Only the loading-flag change is forwarded. Every other callback is ignored, so listeners
     * learn that something changed but not which state it was.
     */
    override fun M(isLoading: Boolean) {
        wrapper.listeners.forEach { it.onChanged() }
    }

    override fun v(playbackState: Int, ex: Boolean) {
    }

    override fun g(clientMetadata: List<*>) {
    }

    override fun u(clientMetadataList: Boolean) {
    }

    override fun p(state: u0.b_2) {
    }

    override fun F(error: s0_2) {
    }

    override fun x() {
    }

    override fun onPlayerStateChanged(manifest: Boolean, data: Int) {
    }

    override fun r(d: e1_2, reason: Int) {
        f_2.a(this, d, reason)
    }

    override fun w(metaData: TrackGroupArray, clientMetadata: e_2) {
    }

    override fun onRepeatModeChanged(clientInfo: Int) {
    }

    override fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(clientMetaData: Boolean) {
    }

    override fun onPositionDiscontinuity(metaData: Int) {
    }
}
