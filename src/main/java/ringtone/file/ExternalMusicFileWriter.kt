/*
 * Copies a local file into the Music folder at the root of external storage under the given
 * display name and returns the copy's absolute path. It implements SolraVikWriter with plain file
 * streams, so callers need the write-storage permission and must call it off the main thread.
 */
package ringtone.file

import android.Manifest
import android.os.Environment
import androidx.annotation.RequiresPermission
import androidx.annotation.WorkerThread
import files.MissingFileException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

@Suppress("DEPRECATION")
class ExternalMusicFileWriter : SolraVikWriter {

    private val musicDirectory by lazy {
        File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_MUSIC
        )
    }

    @RequiresPermission(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    @WorkerThread
    override fun saveCopy(solraVik: File, displayName: String): String {
        if (!solraVik.exists()) {
            throw MissingFileException(solraVik)
        }

        val outFile = File(musicDirectory, displayName)
        if (outFile.exists()) {
            outFile.delete()
            outFile.createNewFile()
        }

        if (!solraVik.exists()) {
            throw MissingFileException(solraVik)
        }

        if (outFile.exists()) {
            outFile.delete()
        }

        outFile.parentFile?.mkdirs()
        outFile.createNewFile()

        // Copies in 1 KB chunks: a 2,500-byte file reads 1024, 1024 and 452 bytes, then -1 ends
        // the loop; use closes both streams even if a write throws.
        FileInputStream(solraVik).use { fis ->
            FileOutputStream(outFile).use { fos ->
                val buf = ByteArray(1024)
                var len = fis.read(buf)
                while (len != (-1)) {
                    fos.write(buf, 0, len)
                    len = fis.read(buf)
                }
                fos.flush()
            }
        }

        return outFile.absolutePath
    }

}
