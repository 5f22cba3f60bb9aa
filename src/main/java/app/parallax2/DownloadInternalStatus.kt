package app.parallax2

/**
 * Download state of a parallax package: DOWNLOADED means unzipped with its metadata read.
 */
enum class DownloadInternalStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED
}
