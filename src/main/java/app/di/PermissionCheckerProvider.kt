package app.di

import app.storage.ExternalStoragePermissionSource
import app.storage.SdkAwarePermissionGate

/**
 * External storage permission, asked through PermissionExternalStorageActivity where the API
 * level needs it.
 */
object PermissionCheckerProvider : () -> SdkAwarePermissionGate {
    override fun invoke(): SdkAwarePermissionGate =
        SdkAwarePermissionGate(ExternalStoragePermissionSource())
}
