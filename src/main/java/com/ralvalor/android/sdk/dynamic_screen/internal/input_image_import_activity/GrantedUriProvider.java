package com.ralvalor.android.sdk.dynamic_screen.internal.input_image_import_activity;

import android.content.Context;
import android.net.Uri;

import imageimport.UriGrant;

/**
 * A helper class that wraps a uri with the context that was granted access to it.
 */
public final class GrantedUriProvider implements UriGrant {

    public final Context context;
    public final Uri uri;

    /**
     * Built with the application context, so holding it does not keep the finished picker activity
     * alive.
     */
    public GrantedUriProvider(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

}
