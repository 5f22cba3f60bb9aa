/*
 * Builds a single 30 millisecond vibration at amplitude 100.
 */
package haptics;

import android.os.VibrationEffect;

public final class VibrationHelper {

  public static VibrationEffect createShortVibration() {
    return VibrationEffect.createOneShot((long) 30, (int) 100);
  }
}
