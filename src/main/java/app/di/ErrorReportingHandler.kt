package app.di

import wallpaper.WallpaperNonFatalSender

internal class ErrorReportingHandler : WallpaperNonFatalSender {
    /**
     * Throws NullPointerException if AppGraph.current is null; otherwise passes the failure to
     * imageLoader.
     */
    override fun report(failure: IllegalStateException) {
        AppGraph.current!!.run { imageLoader.value.onFailure(failure) }
    }
}
