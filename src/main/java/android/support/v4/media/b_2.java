/*
 * Static one-line forwarders to Android platform calls: permission checks, color lookup, audio
 * track writes and routing, scroll indicators and layout text direction. Each method adds no logic
 * beyond its single call, so its result and exceptions are those of the wrapped method.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.view.View;

import java.nio.ByteBuffer;

public final class b_2
{

    public static int B(Context context)
    {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the given context; b
        // follows the same pattern for another permission.
        return context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static int b(Context context)
    {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static int c(Resources resources, int i)
    {
        // Passing null as the theme resolves the color without any theme attributes.
        return resources.getColor(i, null);
    }

    public static int f(AudioTrack audiotrack, ByteBuffer bytebuffer, int i, long l)
    {
        // l is the timestamp for the timestamped write overload; the result is the number of bytes
        // written or a negative error code.
        return audiotrack.write(bytebuffer, i, 1, l);
    }

    public static void m(int i, View view)
    {
        view.setScrollIndicators(i);
    }

    public static void o(AudioTrack audiotrack, AudioDeviceInfo audiodeviceinfo)
    {
        audiotrack.setPreferredDevice(audiodeviceinfo);
    }

    public static void t(StaticLayout.Builder builder, TextDirectionHeuristic textdirectionheuristic)
    {
        builder.setTextDirection(textdirectionheuristic);
    }
}
