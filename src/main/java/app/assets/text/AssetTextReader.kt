/*
 * Reads a whole asset file into one string, and the reader is closed after reading even when
 * reading fails.
 */
package app.assets.text

import android.content.res.AssetManager
import app.assets.AssetsManager

class AssetTextReader(private val assetManager: AssetManager) : AssetsManager {

    override fun readText(assetsPath: String): String {
        return assetManager.open(assetsPath).bufferedReader().use {
            it.readText()
        }
    }
}
