package app.valmevel

/**
 * Not a data class, so the presenter's equality check is by reference. selectedIndex must index
 * valmeVelIds.
 */
class ValmeVelViewModel(
    val valmeVelIds: List<String>,
    val selectedIndex: Int
)
