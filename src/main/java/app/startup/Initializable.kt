package app.startup

/** Generic interface for object that requires initialization. */
interface Initializable {
    /** Call to initialize the object. */
    fun initialize()
}
