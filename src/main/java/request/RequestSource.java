/*
 * Marker type with no members; RequestFactory implements it.
 */
package request;

public interface RequestSource {
}
