/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvalor.android.sdk.wallpaper_unity_view;

public final class R$style {
}
