/*
 * Decides whether storage permission counts as granted, by SDK level. Outside the checked range it
 * always reports granted; inside it defers to the permission source. request always goes to the
 * source, and notifyChanged calls every stored listener in order.
 */
package app.storage

import android.os.Build

class SdkAwarePermissionGate(
    permissionSource: ExternalStoragePermissionSource
) : StoragePermissionGate {

    private val permissionSource: PermissionSource = permissionSource

    private val listeners = ArrayList<StoragePermissionGate.PermissionListener>()
    
    override fun notifyChanged() {
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    override val isGranted: Boolean
        get()  {
            // Only API levels 22 to 28 are checked against the permission source
            val sdk = Build.VERSION.SDK_INT
            // For example, SDK 33 returns true here without consulting the source.
            if (sdk >= 29) {
                return true
            }
            // For example, SDK 21 returns true here as well.
            if (sdk <= 21) {
                return true
            }
            
            // For example, SDK 26 reaches this line and gets the source's answer.
            return permissionSource.isGranted
        }

    override fun request() {
        permissionSource.request()
    }

    interface PermissionSource {

        val isGranted: Boolean
        
        fun request()
    }
}
