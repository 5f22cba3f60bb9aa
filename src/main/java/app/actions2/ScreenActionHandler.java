package app.actions2;

import app.screen.action.Action;

/**
 * Binds an action to the views of the screen it belongs to.
 */
public interface ScreenActionHandler {
    void apply(Action action);
}
