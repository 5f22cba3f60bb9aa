package catalog;

import androidx.annotation.Nullable;

import app.billing2.InAppProduct;

/**
 * Product details by sku, for the prices custom screens show.
 */
public interface ResourceProvider {
    @Nullable
    InAppProduct findProduct(@Nullable String sku);
}
