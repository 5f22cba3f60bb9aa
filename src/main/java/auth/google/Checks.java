package auth.google;

/**
 * Lock object of the sign-in graph.
 */
public final class Checks {
}
