package palette

/**
 * Gives a colour resource id (ThemeColorProvider).
 */
interface ColorProvider {
    val backgroundColor: Int
}
