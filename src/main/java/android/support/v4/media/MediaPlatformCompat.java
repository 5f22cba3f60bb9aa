/*
 * Forwards single calls to Android framework APIs, one static helper per call. No state is kept,
 * and every method passes its arguments straight through. The two system-service getters return an
 * untyped Object that the caller has to cast.
 */
package android.support.v4.media;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaDescription;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class MediaPlatformCompat {
   public static int checkReadStoragePermission(Context context) {
      // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the external-storage
      // read permission.
      return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
   }

   public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int end, TextPaint paint) {
      // Lays out text from 0 to end with the largest possible width, so lines break only at
      // explicit line breaks and never by wrapping.
      return StaticLayout.Builder.obtain(text, 0, end, paint, Integer.MAX_VALUE);
   }

   public static Object getUiModeManager(Application application) {
      return application.getSystemService(UiModeManager.class);
   }

   public static Object getUserManager(Context context) {
      return context.getSystemService(UserManager.class);
   }

   public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
      builder.setMediaUri(uri);
   }

   public static void allowDefaults(PlaybackParams params) {
      params.allowDefaults();
   }

   public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
      builder.setLineSpacing(spacingAdd, spacingMult);
   }

   public static AudioDeviceInfo[] getOutputDevices(AudioManager manager) {
      // 2 is AudioManager.GET_DEVICES_OUTPUTS, so only output devices are listed.
      return manager.getDevices(2);
   }
}
