/*
 * Reads an SDK extension version, chosen by the integer constant passed to SdkExtensions, on API
 * 30 and later; it returns 0 on older releases or when the lookup throws.
 */
package telmevan;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.ext.SdkExtensions;

public final class ExtensionVersionReader {

    @SuppressLint("WrongConstant")
    public static int getSdkExtensionVersion() {
        int extensionVersion = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                extensionVersion = SdkExtensions.getExtensionVersion(1000000);
            } catch (Exception e) {
                //ignored return 0
            }
        }
        return extensionVersion;
    }
}
