package logging

/**
 * Drops every message; used by release builds.
 */
class NoOpLogger : Logger {
    override fun log(message: String) {
    }
}
