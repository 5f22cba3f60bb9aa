/*
 * Holds a single SDK version string for an impression-level revenue event and exposes it through a
 * getter and a readable toString.
 */
package com.ralvalor.sdk.adskit.ilrd;

/**
 * Defines an Impression Level Revenue Data Event.
 */
public class ILRDEvent {

    private String mopubSdkVersion;

    public ILRDEvent(String mopubSdkVersion) {
        this.mopubSdkVersion = mopubSdkVersion;
    }

    public String getMopubSdkVersion() {
        return mopubSdkVersion;
    }

    @Override
    public String toString() {
        return "ILRDEvent: { " + "mopubSdkVersion: " + getMopubSdkVersion() + " }";
    }

}
