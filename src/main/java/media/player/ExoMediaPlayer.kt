/*
 * Plays a single progressive media stream through an ExoPlayer and tells registered change
 * listeners when the playback state may have changed. The constructor builds a data source factory
 * and the player once, then attaches a PlayerEventForwarder that reads the internal listener list.
 * load swaps in a new source built from the factory, and stop halts playback. Listeners are called
 * directly after load and stop as well as through the forwarder, so one action can produce several
 * onChanged calls.
 */
package media.player

import android.content.Context
import android.net.Uri

import app.audio.AudioPlayer

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import java.util.Collections

/**
 * Wrapper around [ExoPlayer] that implements [AudioPlayer]
 */
class ExoMediaPlayer internal constructor(private val context: Context) : AudioPlayer {

    /**
     * Built once in init and reused by every load call.
     */
    private val sourceFactory: DefaultDataSourceFactory
    private val player: ExoPlayer
    internal val listeners = mutableListOf<AudioPlayer.ChangeListener>()

    init {
        val userAgent = Util.getUserAgent(context, "wallpaper")

        val applicationContext: Context = context.applicationContext

        // The library picks the initial bitrate estimates from the network country, or from the
        // default locale's country when there is none.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(applicationContext).build()

        sourceFactory = DefaultDataSourceFactory(
            context,
            userAgent,
            bandwidthMeter
        )

        // The player is built with its own defaults; the factory and bandwidth meter above are
        // used only for the sources that load creates.
        player = ExoPlayer.Builder(context).build()
        player.addListener(PlayerEventForwarder(this@ExoMediaPlayer))
    }

    override fun isPlaying(): Boolean {
      return player.isPlaying
    }

    override fun setVolume(pct: Float) {
        // The value is passed unchanged to ExoPlayer, where 0 is silent and 1 is full volume.
        player.volume = pct
    }

    /**
     * Replaces whatever was loaded: a one-item source list is set, prepared
     * and started.
     */
    override fun load(url: String) {
        val extractorsFactory = DefaultExtractorsFactory()

        val progressiveFactory = ProgressiveMediaSource.Factory(sourceFactory, extractorsFactory)
        val uri = Uri.parse(url)

        val mediaItem = MediaItem.Builder().setUri(uri).build()

        val mediaSource = progressiveFactory.createMediaSource(mediaItem)
        // Passing true resets the position, so the new item starts from its beginning.
        player.setMediaSources(Collections.singletonList<MediaSource>(mediaSource), true)
        player.prepare()
        // Playback begins once the player is ready, not at this call.
        player.playWhenReady = true
        // Listeners fire right after the request is made, before any media has loaded.
        listeners.forEach { it.onChanged() }
    }

    override fun isStarted() {
    }

    /**
     * This is not part of AudioPlayer, so callers need the concrete type to use it.
     */
    fun setRepeatOne() {
        // 1: repeat the current item
        player.repeatMode = Player.REPEAT_MODE_ONE
    }

    internal fun addListener(observer: AudioPlayer.ChangeListener) {
        // Listeners are compared by equality, and each one is kept only once.
        if (listeners.contains(observer)) {
            return
        }

        listeners.add(observer)
    }

    /**
     * Listeners are notified only after the player has stopped.
     */
    override fun stop() {
        player.stop()
        listeners.forEach { it.onChanged() }
    }
}
