/*
 * One wallpaper's parallax download status; the repository sets metadata only together with
 * DOWNLOADED.
 */
package app.parallax2

import com.ralvalor.android.sdk.parallax_view.ParallaxView

data class ParallaxDownloadResult(
    val wallpaperId: String,
    val status: DownloadInternalStatus,
    val parallaxMetadata: ParallaxView.ParallaxMetadata?
)
