/*
 * Selects which file of a content item a thumbnail loads.
 */
package app.thumbnail

enum class ThumbnailViewType {

    FRAME_0,
    PREVIEW
}
