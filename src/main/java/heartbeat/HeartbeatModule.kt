/*
 * Creates the emitter, sender and logger lazily from the app config and session settings.
 * Debuggable builds log to logcat and combine a logging sender with the HTTP sender. Other builds
 * use a no-op logger and the HTTP sender alone.
 */
package heartbeat

import app.context.BaseConfig
import logging.LogcatLogger
import logging.Logger
import logging.NoOpLogger
import sessions.SessionsKitConfig

public class HeartbeatModule(
	private val config: BaseConfig,
	private val settings: SessionsKitConfig,
) {

	/**
	 * logger is declared below this, but because both are lazy, logger.value is read only on first
	 * access, after every property has been initialized.
	 */
	val emitter = lazy {
		HeartbeatEmitterAndroid(settings.frequencyInMillis, settings.deathDelayInMillis, logger.value)
	}

	val sender = lazy {
		val delegate: HeartbeatSender = HttpHeartbeatSender(config, settings.okHttpClient, logger.value)
		// The logging sender comes first, so in debug builds the log line is written before the
		// request is enqueued.
		if (config.debuggable) CompositeHeartbeatSender(listOf(LogHeartbeatSender(logger.value), delegate))
		else delegate
	}

	private val logger = lazy<Logger> {
		when (config.debuggable) {
			true -> LogcatLogger()
			false -> NoOpLogger()
		}
	}

	public companion object {

		var instance: HeartbeatModule? = null
	}
}
