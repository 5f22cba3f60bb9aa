/*
 * Loads an image file as an ARGB_8888 bitmap and retries with coarser sampling when decoding
 * returns null. It then rotates the result to match the EXIF orientation tag. The options objects
 * are fields reused across calls, so their settings carry over between loads.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import app.injection.BitmapLoader
import java.io.File

class BitmapFileLoader(private val context: Context) : BitmapLoader {

    private val decodeOptions: BitmapFactory.Options = BitmapFactory.Options()

    private val boundsOptions: BitmapFactory.Options = BitmapFactory.Options()

    init {
        boundsOptions.inJustDecodeBounds = true
        // Decode the image to show it at high quality
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
    }

    override fun loadBitmap(filePath: String, tag: String?, reload: Boolean): Bitmap {
        val file = File(filePath)
        // A missing file throws at once instead of entering the decode loop.
        if (!file.exists()) {
            throw IllegalStateException("File does not exists.")
        }

        // Try to decode the image file into a bitmap, doubling the sample size on each failure
        var i = 1
        // Sample sizes run 1, 2, 4, 8, 16, so there are five tries; at 4 the bitmap has a quarter
        // of the width and height.
        while (i <= 16) {
            decodeOptions.inSampleSize = i
            val bitmap = BitmapFactory.decodeFile(filePath, decodeOptions)
            if (bitmap != null) {
                val exif = androidx.exifinterface.media.ExifInterface(filePath)
                // With no orientation tag, the decoded bitmap is returned unrotated.
                val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION) ?: return bitmap
                var rotate = 0f
                // Tag "3" maps to 180 degrees, "6" to 90 and "8" to 270; any other value returns
                // the bitmap as decoded.
                when (orientation.toString()) {
                    "3" -> {
                        rotate = 180f
                    }

                    "6" -> {
                        rotate = 90f
                    }

                    "8" -> {
                        rotate = 270f
                    }

                    else -> return bitmap
                }

                // Rotate the image if needed
                val newBitmap = if (rotate != 0F) {
                    val matrix = Matrix()
                    matrix.postRotate(rotate)
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                } else {
                    bitmap
                }
                // The source is recycled after the rotated copy is made, so only the returned
                // bitmap stays usable.
                bitmap.recycle()
                return newBitmap
            }
            i *= 2
        }
        // Reached when every sample size up to 16 returned null.
        throw IllegalStateException("Image cannot be decoded into a bitmap from path. Fallback is null.")
    }
}
