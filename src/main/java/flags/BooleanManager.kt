package flags

/**
 * A boolean read from the resources (ResourceBooleanChecker); ThemeManager takes it as the
 * system's light/dark flag in system mode.
 */
interface BooleanManager {
    fun isEnabledByResource(): Boolean
}
