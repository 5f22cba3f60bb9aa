/*
 * Answers SKU lookups by delegating to the owning ComponentModule's resourceProvider.
 */
package ui;

import androidx.annotation.Nullable;

import app.billing2.InAppProduct;

public final class TextResolverImpl implements TextResolver {
    public final ComponentModule owner;

    public TextResolverImpl(ComponentModule owner) {
        this.owner = owner;
    }

    @Override
    @Nullable
    public InAppProduct findSku(@Nullable String s) {
        // The provider is read from the owner at call time, so the owner must be fully constructed
        // first.
        return owner.resourceProvider.findProduct(s);
    }
}
