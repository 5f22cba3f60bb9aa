package sdk

import android.content.Context
import video.wallpaper.SdkClientConfig

/**
 * The live-wallpaper SDK's client: the application context and the config it was started with.
 */
class SdkClient(val context: Context, val config: SdkClientConfig) {

    companion object {
        var instance: SdkClient? = null
    }
}
