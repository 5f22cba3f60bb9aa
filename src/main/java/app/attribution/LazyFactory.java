package app.attribution;

import app.callbacks.CollectionUtils;

import com.appsflyer.AppsFlyerLib;

/**
 * The attribution SDK instance shared by every EventKit, set by the first one built.
 */
public final class LazyFactory {

    public static AppsFlyerLib appsFlyerLib;

    public static CollectionUtils callbackHolder;

    private LazyFactory() {
    }
}
