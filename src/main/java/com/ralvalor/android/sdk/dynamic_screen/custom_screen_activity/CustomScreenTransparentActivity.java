/*
 * Adds no code of its own; CustomScreenActivity.onCreate passes a transparent flag when running as
 * this type.
 */
package com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity;

public class CustomScreenTransparentActivity extends CustomScreenActivity {
}
