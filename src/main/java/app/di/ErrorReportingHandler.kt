package app.di

import wallpaper.WallpaperNonFatalSender

internal class ErrorReportingHandler : WallpaperNonFatalSender {
    /**
     * Throws NullPointerException if AppGraph.current is null; otherwise passes the failure to
     * illegalStateHandler.
     */
    override fun report(failure: IllegalStateException) {
        AppGraph.current!!.run { illegalStateHandler.value.onFailure(failure) }
    }
}
