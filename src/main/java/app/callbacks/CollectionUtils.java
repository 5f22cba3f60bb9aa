package app.callbacks;

/**
 * Attribution callback holder registered (weakly) in the event kit's listener registry.
 */
public final class CollectionUtils {
}
