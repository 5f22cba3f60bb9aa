package app.abtest;

/**
 * Where A/B test assignments are kept; SharedPrefsAbTestStore implements it.
 */
public interface AbTestStore {
}
