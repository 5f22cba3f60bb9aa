/*
 * Marker type with no members for the activity bridge.
 */
package screen.bridge;

public interface ActivityBridge {
}
