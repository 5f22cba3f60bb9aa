package onboarding;

import androidx.annotation.Nullable;

import app.billing2.InAppProduct;
import app.screen.action2.ScreenActionHandler;
import pages.PageRepository;

public final class PageProviderAdapter implements ScreenActionHandler.SourceResolver {

    public final PageRepository repository;

    public PageProviderAdapter(PageRepository pageRepository) {
        this.repository = pageRepository;
    }

    @Nullable
    @Override
    public final InAppProduct resolve(@Nullable String productId) {
        return repository.find(productId);
    }
}
