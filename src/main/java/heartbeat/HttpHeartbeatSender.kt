/*
 * Sends one heartbeat as an empty POST to the ping path of the debug or production base URL.
 * Headers identify the app, version, installation and SDK. The call is enqueued asynchronously,
 * and HeartbeatHttpCallback only logs the outcome.
 */
package heartbeat

import app.context.BaseConfig
import logging.Logger

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class HttpHeartbeatSender(
	private val baseConfig: BaseConfig,

	private val okHttpClient: OkHttpClient,

	val logger: Logger,
): HeartbeatSender {

	/**
	 * One callback instance is shared by all calls; it holds this sender to reach the logger.
	 */
	private val callback: HeartbeatHttpCallback = HeartbeatHttpCallback(this)

	override fun send() {
		val baseUrl = when (baseConfig.debuggable) {
			true -> SESSIONS_BASE_URL_DEBUG
			false -> SESSIONS_BASE_URL_PROD
		}
		// An empty body with no media type.
		val requestBody = "".toRequestBody()
		// An appName of App with a versionName of 1.2 gives a User-Agent of App/1.2 followed by
		// the fixed okhttp suffix; appName is also sent as the app key.
		val request: Request = Request.Builder()
			.url("$baseUrl/ping")
			.post(requestBody)
			.addHeader("User-Agent", baseConfig.appName + '/' + baseConfig.versionName + " okhttp/4.9.3")
			.addHeader("X-Installation-Id", baseConfig.installationId)
			.addHeader("X-Server-App-Key", baseConfig.appName)
			.addHeader("X-Device-Type", "android")
			.addHeader("X-App-Version", baseConfig.versionName)
			.addHeader("X-Sdk-Version", SDK_VERSION)
			.build()
		// enqueue returns immediately and the call runs on OkHttp's dispatcher, so the callback
		// runs off the main thread.
		okHttpClient.newCall(request).enqueue(callback)
	}

	public companion object {

		public const val SDK_VERSION: String = "android-2.00.01"

		public const val SESSIONS_BASE_URL_PROD: String = "https://api.example"

		public const val SESSIONS_BASE_URL_DEBUG: String = "https://dev-api.example"
	}
}
