/*
 * Lets the screen action handler resolve a product id to an in-app product by looking up the SKU
 * in the text resolver; a null result is passed through unchanged.
 */
package onboarding;

import androidx.annotation.Nullable;

import app.billing2.InAppProduct;
import app.screen.action2.ScreenActionHandler;
import ui.TextResolver;

public final class PageProviderAdapter implements ScreenActionHandler.SourceResolver {

    public final TextResolver repository;

    public PageProviderAdapter(TextResolver pageRepository) {
        this.repository = pageRepository;
    }

    @Nullable
    @Override
    public final InAppProduct resolve(@Nullable String productId) {
        return repository.findSku(productId);
    }
}
