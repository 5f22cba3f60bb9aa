package android.support.v4.media;

import android.media.UnsupportedSchemeException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.measurement.internal.zzfl;
import com.mbridge.msdk.foundation.tools.ae_2;

import drm.UnsupportedDrmException;
import player.Timeline;
import player.TransactionParser;

import java.util.UUID;

/**
 * The parts of f_2 that only outside SDKs' own pieces call (Firebase, Mintegral and ByteDance logging, the
 * ExoPlayer DRM factory) and an old player listener helper no app code calls any more. Moved out of f_2 so
 * that the app's string helpers in f_2 build without them; this file stays out of the build.
 */
public final class f_2_sdk
    implements com.google.android.exoplayer2.drm.i_2.c_2
{

    public static void a(TransactionParser.Listener listener, Timeline timeline, int i)
    {
        if (timeline.getWindowCount() == 1)
        {
            Object data = timeline.getWindow(0, new Timeline.Window()).data;
        }
        // Reached for every timeline, not only for timelines with a single window.
        listener.onTimelineChanged();
    }

    public static void k(zzfl service, String s)
    {
        service.zzat().zzb().zza(s);
    }

    public static void l(Throwable throwable, StringBuilder stringbuilder, String s)
    {
        stringbuilder.append(throwable.getMessage());
        // A throwable with a null message adds the text "null".
        ae_2.a(s, stringbuilder.toString());
    }

    public static boolean m(com.bytedance.sdk.component.adexpress.dynamic.b.h_2 element, String s)
    {
        // TextUtils.equals does not throw on null and treats two nulls as equal.
        return TextUtils.equals(element.j().b(), s);
    }

    @Override
    public com.google.android.exoplayer2.drm.i_2 acquireExoMediaDrm(UUID uuid)
    {
        UnsupportedDrmException failure;
        try
        {
            return new com.google.android.exoplayer2.drm.j_2(uuid);
        }
        catch (UnsupportedSchemeException e)
        {
            failure = new UnsupportedDrmException(e);
        }
        catch (Exception e)
        {
            failure = new UnsupportedDrmException(e);
        }
        String uuidString = String.valueOf(uuid);
        // A capacity of 53 is the 52-character fixed prefix plus the final period, so only the
        // uuid text makes the builder grow.
        Log.e("FrameworkMediaDrm", (new StringBuilder(uuidString.length() + 53)).append("Failed to instantiate a FrameworkMediaDrm for uuid: ").append(uuidString).append(".").toString());
        return new com.google.android.exoplayer2.drm.g_2();
    }
}
