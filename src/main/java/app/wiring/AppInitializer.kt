package app.wiring

/**
 * Interface representing a component initializer.
 */
interface AppInitializer {
    /**
     * Initialize this component.
     */
    fun initialize()
}
