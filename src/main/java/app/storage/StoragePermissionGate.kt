/*
 * Reports, requests and announces changes to storage permission.
 */
package app.storage

interface StoragePermissionGate {

    val isGranted: Boolean
    
    interface PermissionListener {

        fun onChanged()
    }
    
    fun request()

    fun notifyChanged()
}
