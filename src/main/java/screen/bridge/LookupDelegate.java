/*
 * Lets a TextResolver serve as the screen action handler's source resolver by treating the source
 * id as a SKU and returning the product found, or null.
 */
package screen.bridge;

import androidx.annotation.Nullable;

import app.billing2.InAppProduct;
import app.screen.action2.ScreenActionHandler;

import ui.TextResolver;

public final class LookupDelegate implements ScreenActionHandler.SourceResolver {
    public final TextResolver delegate;

    public LookupDelegate(TextResolver delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public final InAppProduct resolve(@Nullable String sourceId) {
        return this.delegate.findSku(sourceId);
    }
}
