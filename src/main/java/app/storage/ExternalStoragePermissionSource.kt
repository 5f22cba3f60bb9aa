/*
 * Checks and requests the storage permission through the application context held by AppGraph.
 * isGranted asks ContextCompat about WRITE_EXTERNAL_STORAGE. request opens
 * PermissionExternalStorageActivity to ask the user.
 */
package app.storage

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.di.AppGraph
import com.ralvalor.wallpaper.permission_external_storage.PermissionExternalStorageActivity

class ExternalStoragePermissionSource : SdkAwarePermissionGate.PermissionSource {

    override fun request() {
        val permissions = PermissionExternalStorageActivity.STORAGE_PERMISSIONS
        val context: Context = AppGraph.instance!!.context
        val i: Intent = Intent(context, PermissionExternalStorageActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP
        // reuses an existing instance of the activity in that task instead of stacking a new one.
        if (context !is Activity) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(i)
    }

    override val isGranted: Boolean
        get() {
            val context = AppGraph.instance!!.context
            val permission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
            // Compares against PERMISSION_GRANTED, so any denied result gives false.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
}
