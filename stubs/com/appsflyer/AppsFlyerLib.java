// Stand-in for the AppsFlyer SDK's AppsFlyerLib (com.appsflyer:af-android-sdk, not served).
// Keeps what it is given (dev key, customer user id, started flag) and hands back a stable uid.
package com.appsflyer;

import android.content.Context;

import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public String devKey;
    public AppsFlyerConversionListener conversionListener;
    public String customerUserId;
    public boolean disableAdvertisingIdentifiers;
    public boolean started;
    private final String uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void setDisableAdvertisingIdentifiers(boolean disable) {
        this.disableAdvertisingIdentifiers = disable;
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void start(Context context) {
        started = true;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }
}
