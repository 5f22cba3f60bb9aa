/*
 * Publishes a copy of a local file as an audio entry in the MediaStore on Android 10 and later and
 * returns the entry's content URI as a string. The entry is inserted as pending, filled through a
 * write-mode file descriptor, then marked not pending so other apps can see it.
 */
package ringtone.file

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import files.MissingFileException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

@RequiresApi(Build.VERSION_CODES.Q)
class MediaStoreFileWriter(
    private val resolver: ContentResolver
) : SolraVikWriter {

    @SuppressLint(value = ["MissingPermission"])
    @WorkerThread
    override fun saveCopy(solraVik: File, displayName: String): String {
        if (!solraVik.exists()) {
            throw MissingFileException(solraVik)
        }

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
            // The pending flag keeps the half-written entry hidden from other apps until the
            // update at the end clears it.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        // Tags but doesn't copy the file
        val volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY
        val contentUri = MediaStore.Audio.Media.getContentUri(volumeName)
        // If the resolver refuses the insert, this throws a NullPointerException, so a failed
        // entry never yields a URI.
        val copyUri = resolver.insert(contentUri, values)!!

        // Open a ParcelFileDescriptor for the copy
        resolver.openFileDescriptor(copyUri, "w", null)!!.use {
            // Create a FileOutputStream for the ParcelFileDescriptor
            val output = FileOutputStream(it.fileDescriptor)
            // Create a FileInputStream for the original file
            val inputStream = FileInputStream(solraVik)
            // Each read fills up to 4096 bytes: a 10,000-byte file reads 4096, 4096 and 1808
            // bytes, then -1 flushes and stops.
            val buffer = ByteArray(4 * 1024) // 4kb buffer

            try {
                while (true) {
                    val byteCount = inputStream.read(buffer)
                    if (byteCount < 0) {
                        output.flush()
                        inputStream.close()
                        output.close()
                        break
                    }

                    output.write(buffer, 0, byteCount)
                }
            } finally {
                inputStream.close()
            }
        }

        // Reuses the same ContentValues, cleared first so the update sends only the pending flag.
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(copyUri, values, null, null)

        return copyUri.toString()
    }

}
