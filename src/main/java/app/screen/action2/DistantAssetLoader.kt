/*
 * Holds the tracking manager, image loader and screen name shared by the asset load callbacks.
 */
package app.screen.action2

import app.billing2.LoadCallbacks
import sollevik.events.DistantAssetTracker

class DistantAssetLoader(
    val distantAssetPerformanceTrackingManager: DistantAssetTracker,
    val imageLoader: LoadCallbacks,
    val screenName: String
)
