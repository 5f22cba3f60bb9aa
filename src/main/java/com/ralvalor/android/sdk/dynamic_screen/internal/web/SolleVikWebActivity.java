/*
 * Shows a web page in a WebView with JavaScript enabled, loading the URL that the launching intent
 * carries under KEY_URL; starting it with no extras throws IllegalStateException.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ralvalor.android.sdk.dynamic_screen.R;

/**
 * The activity holding a web page loaded from a URL.
 */
public class SolleVikWebActivity extends Activity {

    /**
     * Extras key read in onCreate; if it is absent, getString yields null and that is what gets
     * loaded.
     */
    private static final String KEY_URL = "Build_Key.URL";

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patch_web);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalStateException("Please use start method");
        }
        String url = extras.getString(KEY_URL);
        WebView component = findViewById(R.id.web_view_component);
        component.getSettings().setJavaScriptEnabled(true);
        component.loadUrl(url);
    }
}
