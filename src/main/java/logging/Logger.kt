package logging

/**
 * Debug log of the sessions kit.
 */
interface Logger {
    fun log(message: String)
}
