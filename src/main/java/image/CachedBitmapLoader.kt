/*
 * Wraps another loader with a cache keyed by path alone. It loads again when reload is set, when
 * nothing is cached or when the cached bitmap was recycled.
 */
package image

import android.graphics.Bitmap
import app.injection.BitmapLoader
import java.util.HashMap

class CachedBitmapLoader(
    private val loader: BitmapLoader
) : BitmapLoader {

    private val cache: MutableMap<String, Bitmap> = HashMap()

    override fun loadBitmap(filePath: String, tag: String?, reload: Boolean): Bitmap {
        if (reload || !cache.containsKey(filePath) || cache.getValue(filePath).isRecycled) {
            val bitmap: Bitmap = loader.loadBitmap(filePath, tag, reload)
            cache[filePath] = bitmap
        }
        return cache[filePath]!!
    }
}
