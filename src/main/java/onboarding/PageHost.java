package onboarding;

/**
 * Host of an onboarding page: the pager pages' playback controller and the activity's page builder.
 */
public interface PageHost {
}
