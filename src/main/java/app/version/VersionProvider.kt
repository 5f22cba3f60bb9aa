package app.version

/**
 * The installed app's version name.
 */
interface VersionProvider {
    fun getVersionName(): String
}
