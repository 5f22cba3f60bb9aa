/*
 * Looks up the InAppProduct for a given sku string.
 */
package app.billing2;

import androidx.annotation.NonNull;

public interface ProductFinder {
    InAppProduct findProduct(@NonNull String sku);
}
