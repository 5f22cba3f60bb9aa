/*
 * Interface with no members of its own that extends ImportCallback.
 */
package imageimport;

public interface UriGrant extends ImportCallback {
}
