/*
 * A screen with no visible content that asks for the notification permission and then closes
 * itself. On Android 13 (API 33) and above, if the permission is missing, it starts the system
 * request; in every other case it finishes at once. When the result arrives, it notifies every
 * registered change listener and then finishes.
 */
package com.ralvalor.sdk.appkits.notification.permission.internal

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.services.AppServices
import app.services.ChangeListener

class NotificationPermissionTransparentActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU); on older versions, or when the
        // permission is already granted, no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, NOTIFICATION_PERMISSIONS, 5113)
            return
        }
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every listener is notified whether the user granted or denied, so listeners must check
        // the permission themselves; the !! throws if AppServices.instance was never set.
        AppServices.instance!!.services.value
            .items
            .forEach(ChangeListener::onChanged)
        finish()
    }

    companion object {
        @JvmField
        @SuppressLint("InlinedApi", "Checked in isPermissionGranted")
        val NOTIFICATION_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    }
}
