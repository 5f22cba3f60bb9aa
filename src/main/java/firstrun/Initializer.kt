package firstrun

/**
 * Interface used to identify components that can be initialized.
 */
interface Initializer {
    /**
     * Initializes the component.
     */
    fun initialize()
}
