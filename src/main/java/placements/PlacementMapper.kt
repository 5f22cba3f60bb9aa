package placements

/**
 * Rewarded video meta placements (the app's names) to MAX ad unit ids, both ways, and the loading screen's
 * timeout in seconds.
 */
class PlacementMapper @JvmOverloads constructor(
    @JvmField val metaPlacements: Map<String, String>,
    @JvmField val timeout: Int = 30,
) {
    fun mapToPlacement(metaPlacement: String): String =
        metaPlacements[metaPlacement] ?: throw IllegalArgumentException("No placement for meta placement: $metaPlacement")

    /** Several meta placements may share one ad unit; the first one found is returned. */
    fun mapToMetaPlacement(placement: String): String =
        metaPlacements.entries.firstOrNull { it.value == placement }?.key
            ?: throw IllegalArgumentException("No meta placement for placement: $placement")
}
