/*
 * An observer for the patch manager with no members and no behavior.
 */
package app.patch;

public final class NoOpObserver implements PatchManager.Observer {
}
