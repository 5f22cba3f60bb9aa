package com.ralvalor.sdk.eventkit.gms;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.eventlog.AdvertisingIdProvider;

/**
 * Reads the Google advertising id; null when Play services can't give one. Must run off the main
 * thread.
 */
public final class GmsDeviceIdentifierProvider implements AdvertisingIdProvider {

    @Nullable
    @Override
    public String getId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            Log.w("EventKit", "No advertising id", e);
            return null;
        }
    }
}
