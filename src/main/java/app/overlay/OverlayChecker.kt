package app.overlay

/**
 * Whether the app may draw over other apps (SystemOverlayChecker).
 */
interface OverlayChecker {
    fun canDrawOverlays(): Boolean
}
