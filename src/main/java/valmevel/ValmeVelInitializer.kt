package valmevel

interface ValmeVelInitializer {

    /**
     * ValmeVelController ignores every call after the first.
     */
    fun initialize()
}
