/*
 * Receives the OkHttp results of heartbeat requests and only logs them; failures are not retried.
 */
package heartbeat

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class HeartbeatHttpCallback(private val sender: HttpHeartbeatSender): Callback {

	public override fun onFailure(call: Call, e: IOException) {
		sender.logger.log("HeartbeatSenderHttp failure ${call.request()} with error $e")
	}

	public override fun onResponse(call: Call, response: Response) {
		sender.logger.log("HeartbeatSenderHttp response ${call.request()} with $response")
		// The response is closed for any status code, which releases its body and connection;
		// error codes are logged the same way as successes.
		response.close()
	}
}
