package abtest2

/**
 * Supplies an integer A/B test variant for the current user.
 */
interface AbTestVariantProvider {
    /**
     * Indicates the target user variant version.
     */
    fun resolveVariant() : Int

    /**
     * Starts the initialization.
     * The real variant is resolved after its completion.
     */
    fun initialize()
}
