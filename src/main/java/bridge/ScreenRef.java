/*
 * Empty interface for a screen reference; it declares no members.
 */
package bridge;

public interface ScreenRef {
}
