/*
 * Passes SKU lookups straight through to another TextResolver, returning whatever product, or
 * null, it returns.
 */
package screen.bridge;

import androidx.annotation.Nullable;

import app.billing2.InAppProduct;

import ui.TextResolver;

public final class ForwardingLookup implements TextResolver {
    public final TextResolver delegate;

    public ForwardingLookup(TextResolver delegate) {
        this.delegate = delegate;
    }

    @Nullable@Override
    public final InAppProduct findSku(@Nullable String sku) {
        return delegate.findSku(sku);
    }
}
