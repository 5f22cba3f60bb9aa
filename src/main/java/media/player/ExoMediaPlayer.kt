package media.player

import android.content.Context
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.google.common.collect.j0_2

import d3.x_2

import app.audio.AudioPlayer

import e2.c1_2
import e2.i0_2

import java.util.Collections
import java.util.HashMap
import java.util.Locale

import k2.f_2

import ringtone.RingtonePlayerObserver

import s3.n_2
import s3.p_2

import t3.z_2

/**
 * Wrapper around [c1_2] that implements [AudioPlayer]
 */
class ExoMediaPlayer internal constructor(private val context: Context) : AudioPlayer {

    private val sourceFactory: p_2
    private val player: c1_2
    internal val listeners = mutableListOf<AudioPlayer.ChangeListener>()

    init {
        val userAgent = z_2.t(context, "wallpaper")

        val applicationContext: Context = context.applicationContext

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val networkCountryIso = telephonyManager?.networkCountryIso

        // Uses the network country when a telephony service exists and reports one. Otherwise it
        // falls back to the default locale's country.
        val country = if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
            z_2.D(networkCountryIso)
        } else {
            z_2.D(Locale.getDefault().country)
        }

        // An unknown country, or one that maps to an empty list, falls back to five indexes of 2,
        // one for each estimate below.
        val advisorIndexes = (n_2.n.d[country] ?: j0_2.e)
            .let { if (it.isNotEmpty()) it else com.google.common.collect.p_2.o(2, 2, 2, 2, 2) }

        // Indexes 0 to 4 of advisorIndexes are read, so the list needs at least five entries. Key
        // 0 always starts at 1000000.
        val initialBitrateEstimates: MutableMap<Int, Long> = HashMap<Int, Long>(6).apply {
            this[0] = 1000000L
            this[2] = n_2.o[advisorIndexes[0]]
            this[3] = n_2.p[advisorIndexes[1]]
            this[4] = n_2.q[advisorIndexes[2]]
            this[5] = n_2.r[advisorIndexes[3]]
            this[9] = n_2.s[advisorIndexes[4]]
            // Type 7 reuses the estimate of type 2
            this[7] = n_2.o[advisorIndexes[0]]
        }

        val bandwidthMeter = n_2(applicationContext, initialBitrateEstimates, 2000, t3.b_2.a, true)

        sourceFactory = p_2(
            context,
            userAgent,
            bandwidthMeter
        )

        val builder = c1_2.a_2(context)
        t3.a_2.d(!builder.q)
        builder.q = true
        player = c1_2(builder)
        // Loading changes reach listeners through this forwarder. That is why listeners is
        // internal.
        player.d.f(PlayerEventForwarder(this@ExoMediaPlayer))
    }

    override fun isPlaying(): Boolean {
      return player.isPlaying
    }

    override fun setVolume(pct: Float) {
        player.s(pct)
    }

    /**
     * Replaces whatever was loaded. v() runs first, then a one-item source list is set, prepared
     * and started.
     */
    override fun load(url: String) {
        val extractorsFactory = f_2()

        val progressiveFactory: x_2.b_2 = x_2.b_2(sourceFactory, extractorsFactory)
        val uri = Uri.parse(url)

        val mediaItemBuilder = i0_2.b_2()
        mediaItemBuilder.b = uri
        val mediaItem = mediaItemBuilder.a()

        val mediaSource = progressiveFactory.a(mediaItem)
        player.v()
        player.d.m(Collections.singletonList(mediaSource), -1, true)
        player.prepare()
        player.setPlayWhenReady(true)
        // Listeners are told as soon as playback is requested. The forwarder notifies them again
        // when loading changes.
        listeners.forEach { it.onChanged() }
    }

    override fun isStarted() {
    }

    fun setRepeatOne() {
        // 1: repeat the current item
        player.setRepeatMode(1)
    }

    /**
     * A repeated observer is ignored, so each one is notified once per change.
     */
    fun addListener(observer: RingtonePlayerObserver) {
        if (listeners.contains(observer)) {
            return
        }

        listeners.add(observer)
    }

    /**
     * Listeners are notified only after the player's t() call returns.
     */
    override fun stop() {
        player.t()
        listeners.forEach { it.onChanged() }
    }
}
