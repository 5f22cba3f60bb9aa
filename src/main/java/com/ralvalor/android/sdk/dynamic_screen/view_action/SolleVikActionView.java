package com.ralvalor.android.sdk.dynamic_screen.view_action;

import app.screen.action.Action;

/**
 * Views that provides an {@link app.screen.action.Action} implements this interface.
 */
public interface SolleVikActionView {

    /**
     * Getting the current action.
     *
     * @return the action
     */
    Action getAction();
}
