/*
 * Static forwarders to platform calls: reading a frame metric, getting a system pointer icon,
 * taking the first locale of a LocaleList, requesting drag-and-drop permissions and comparing a
 * LocaleList for equality.
 */
package android.support.v4.media;

import android.app.Activity;
import android.content.Context;
import android.os.LocaleList;
import android.view.DragEvent;
import android.view.FrameMetrics;
import android.view.PointerIcon;

import java.util.Locale;

public final class d_2
{

    public static long c(FrameMetrics framemetrics)
    {
        return framemetrics.getMetric(0);
    }

    public static PointerIcon g(Context context)
    {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    public static Locale j(LocaleList localelist)
    {
        return localelist.get(0);
    }

    public static void l(Activity activity, DragEvent dragevent)
    {
        // The permissions object returned by the platform is discarded.
        activity.requestDragAndDropPermissions(dragevent);
    }

    public static boolean s(Object obj, LocaleList localelist)
    {
        // The argument order is reversed, so s(obj, list) asks whether the list equals obj; a null
        // obj gives false rather than an exception.
        return localelist.equals(obj);
    }
}
