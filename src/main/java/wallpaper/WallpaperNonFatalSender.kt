/*
 * Receives non-fatal IllegalStateExceptions for reporting; NO_OP is a shared sender that drops
 * them, for callers that need no reporting.
 */
package wallpaper

interface WallpaperNonFatalSender {

    fun report(exception: IllegalStateException)

    companion object {

        /**
         * Sender that ignores every exception.
         */
        @JvmField
        val NO_OP: WallpaperNonFatalSender = object : WallpaperNonFatalSender {

            override fun report(exception: IllegalStateException) {
                /* No-op */
            }
        }
    }
}
