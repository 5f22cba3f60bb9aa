/*
 * An activity with no layout that asks for external-storage write permission and then finishes. It
 * finishes at once if the app's permission checker already reports the permission granted.
 * Otherwise it finishes after the system replies, first calling notifyChanged on the checker
 * whatever the outcome.
 */
package com.ralvalor.wallpaper.permission_external_storage

import android.Manifest
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.di.AppGraph

class PermissionExternalStorageActivity : AppCompatActivity() {

    companion object {
        val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if AppGraph.current is null.
        val storageChecker = AppGraph.current!!.permissionChecker.value
        if (storageChecker.isGranted) {
            finish()
        } else {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1233)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val storageChecker = AppGraph.current!!.permissionChecker.value
        // Runs for every request code and result, denial included.
        storageChecker.notifyChanged()
        finish()
    }
}
