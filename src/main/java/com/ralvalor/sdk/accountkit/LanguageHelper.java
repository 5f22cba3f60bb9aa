/*
 * Returns the device's current language code in uppercase, choosing where the locale comes from by
 * API level.
 */
package com.ralvalor.sdk.accountkit;

import android.content.Context;
import android.os.Build;
import android.support.v4.media.d_2;

import androidx.annotation.RequiresApi;

import java.util.Locale;

class LanguageHelper {

  public static String getDeviceCurrentLanguage(Context context) {
    Locale locale;

    // From API 24 the locale comes from the resource configuration's LocaleList through d_2.j;
    // below that, Locale.getDefault is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      locale = getLocalAPI24(context);
    } else {
      locale = getLocalAPI19();
    }

    // For an en_US locale this yields "EN".
    return locale.getLanguage().toUpperCase();
  }

  @RequiresApi(Build.VERSION_CODES.KITKAT)
  private static Locale getLocalAPI19() {
    return Locale.getDefault();
  }

  @RequiresApi(Build.VERSION_CODES.N)
  private static Locale getLocalAPI24(Context context) {
    return d_2.j(context.getResources().getConfiguration().getLocales());
  }

  public LanguageHelper() {
  }

}
