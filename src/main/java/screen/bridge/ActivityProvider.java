/*
 * Adds no members to ScreenRef; it only gives it this name.
 */
package screen.bridge;

import bridge.ScreenRef;

public interface ActivityProvider extends ScreenRef {
}
