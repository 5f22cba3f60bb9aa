package onboarding;

/**
 * Callbacks of an onboarding view towards the owner of its page.
 */
public interface ViewCallbacks {
}
