/*
 * Declares the callbacks for the start, failure and success of loading a remote asset on a named
 * screen.
 */
package sollevik.events

import org.json.JSONObject

interface DistantAssetTracker {

    fun onAssetLoadingStarted(url: String?, screenName: String, displayAttemptId: String?)

    fun onAssetLoadingFailed(url: String?, details: JSONObject, screenName: String, displayAttemptId: String)

    fun onAssetLoadingSucceeded(url: String?, screenName: String, displayAttemptId: String)
}
