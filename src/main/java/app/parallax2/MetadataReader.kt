/*
 * Abstraction that turns an unpacked parallax directory into ParallaxView metadata.
 */
package app.parallax2

import com.ralvalor.android.sdk.parallax_view.ParallaxView

interface MetadataReader {

    fun read(dir: String): ParallaxView.ParallaxMetadata

}
