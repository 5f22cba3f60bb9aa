/*
 * Keeps consent listeners in the order they were added and passes each accept or decline click to
 * all of them.
 */
package com.ralvalor.sdk.adskit.internal.consent_ui;

import java.util.ArrayList;

public final class UserConsentScreenManagerImpl implements UserConsentScreenManager {

    public final ArrayList<UserConsentListener2> listeners = new ArrayList<>();

    @Override
    public final void addListener(UserConsentListener2 listener) {
        // A listener equal to one already held is ignored, so it is called at most once per click.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public final void removeListener(UserConsentListener2 listener) {
        listeners.remove(listener);
    }

    @Override
    public final void onAcceptBtnClicked() {
        // Loops over a copy, so a listener can add or remove listeners during its callback without
        // a ConcurrentModificationException. Such changes take effect from the next click.
        ArrayList<UserConsentListener2> copy = new ArrayList<>(listeners);
        for (UserConsentListener2 listener : copy) {
            listener.onAcceptBtnClicked();
        }
    }

    @Override
    public final void onDeclineBtnClicked() {
        ArrayList<UserConsentListener2> copy = new ArrayList<>(listeners);
        for (UserConsentListener2 listener : copy) {
            listener.onDeclineBtnClicked();
        }
    }

}
