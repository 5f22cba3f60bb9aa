package app.callback

/**
 * Listener for string flag change events to notify listeners.
 */
interface StringFlagListener{
    /**
     * Invoked upon set of a flag.
     *
     * @param key [String] flag name.
     * @param value [Boolean] new flag value.
     */
    fun setFlag(key: String, value: Boolean)
}
