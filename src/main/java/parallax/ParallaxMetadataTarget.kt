/*
 * Receives parallax metadata to display; null means nothing should be shown.
 */
package parallax

import com.ralvalor.android.sdk.parallax_view.ParallaxView.ParallaxMetadata

interface ParallaxMetadataTarget {
    fun setMetadata(metadata: ParallaxMetadata?)
}
