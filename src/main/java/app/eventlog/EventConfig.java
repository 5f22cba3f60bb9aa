/*
 * Immutable settings taken from a BaseConfig plus the shared HTTP client, handed to EventTransport
 * and read by EventKit and EventDispatcher.send through OnlineChecker.
 */
package app.eventlog;

import androidx.annotation.NonNull;

import util.Preconditions;
import app.context.BaseConfig;

import okhttp3.OkHttpClient;

public final class EventConfig {

    @NonNull
    public final OkHttpClient httpClient;
    public final String customerUserId;
    public final String apiKey;
    public final String sdkVersion;
    public final boolean debugEnabled;
    public final BaseConfig config;
    public final int storeId;

    public EventConfig(@NonNull final BaseConfig config, @NonNull final OkHttpClient httpClient) {
        Preconditions.checkNotNull(config);
        this.config = config;
        this.apiKey = config.versionName;
        this.customerUserId = config.buildTag;
        this.sdkVersion = "3.00.02";
        // storeId is mapped by ArrayFactory.ordinal in EventDispatcher.send, which accepts only
        // ordinals 0 and 1 and throws for any other.
        this.storeId = config.schemaVersion;
        this.httpClient = httpClient;
        // Debug output is fixed off, and no constructor argument changes it.
        this.debugEnabled = false;
    }

}
