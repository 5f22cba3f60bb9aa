/*
 * States a downloadable file moves through, including removal of its local copy.
 */
package app.di3

enum class DownloadState {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    DELETING_LOCAL
}
