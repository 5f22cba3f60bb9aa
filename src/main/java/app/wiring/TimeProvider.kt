package app.wiring

/**
 * The locator AppComponents touches before each component reads the shared instance.
 */
class TimeProvider
