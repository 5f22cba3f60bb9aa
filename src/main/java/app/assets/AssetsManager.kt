package app.assets

/**
 * Reads a text file shipped in the app's assets.
 */
interface AssetsManager {

    fun readText(assetsPath: String): String
}
