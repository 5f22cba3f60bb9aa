/*
 * Holds the product, patch and config dependencies and owns a TextResolverImpl that looks up
 * products through this module. resolverChain starts as that resolver and, being non-final, can be
 * reassigned.
 */
package ui;

import app.billing2.ProductFinder;
import app.patch.PatchManager;
import util.Preconditions;

public final class ComponentModule
        implements FlowIdProvider
{
    public final TextResolverImpl resolver;
    public TextResolver resolverChain;
    public final Config config;
    public final ProductFinder resourceProvider;
    public final PatchManager contextProvider;
    public final PatchManager stringProvider;

    public static interface Config{};

    public ComponentModule(PatchManager contextProvider,
                           ProductFinder resourceProvider,
                           PatchManager stringProvider,
                           DefaultConfig config) {
        // The resolver receives this before the providers are assigned. It only stores the
        // reference, so findSku must not run until construction finishes.
        this.resolver = new TextResolverImpl(this);
        this.resolverChain = this.resolver;
        Preconditions.checkNotNull(contextProvider);
        Preconditions.checkNotNull(resourceProvider);
        Preconditions.checkNotNull(stringProvider);
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
        this.stringProvider = stringProvider;
        this.config = config;
    }
}
