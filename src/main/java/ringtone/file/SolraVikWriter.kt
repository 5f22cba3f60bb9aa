/*
 * Declares copying a file to shared storage under a display name, returning where the copy lives.
 */
package ringtone.file

import android.Manifest
import androidx.annotation.RequiresPermission
import androidx.annotation.WorkerThread
import java.io.File

interface SolraVikWriter {

    @RequiresPermission(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    @WorkerThread
    fun saveCopy(solraVik: File, displayName: String): String

}
