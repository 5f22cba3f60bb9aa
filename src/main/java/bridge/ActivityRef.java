package bridge;

import screen.bridge.ActivityBridge;

/**
 * Reference to the activity of a custom screen.
 */
public interface ActivityRef extends ActivityBridge {
}
