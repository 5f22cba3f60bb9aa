package android.support.v4.media;

import com.google.android.gms.measurement.internal.zzfl;
import com.ironsource.mediationsdk.logger.IronLog;
import com.mbridge.msdk.foundation.tools.ae_2;

import enums.EnumValues;
import exceptions.ExceptionHandler;
import app.dispose.PreHandlerExceptionHandler;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * The parts of g_2 that only outside SDKs' own pieces call (Firebase, IronSource and Mintegral logging, the
 * coroutines exception-handler lookup, an enum table). No app code calls them. Moved out of g_2 so that the
 * app's helpers in g_2 build without them; this file stays out of the build.
 */
public final class g_2_sdk
{

    public static int[] _values()
    {
        return EnumValues.create(8);
    }

    /**
     * Returns an iterator over a single handler. Any failure while building it is rethrown as
     * ServiceConfigurationError, in the way ServiceLoader reports errors.
     */
    public static Iterator k()
    {
        Iterator iterator;
        try
        {
            ExceptionHandler handlers[] = new ExceptionHandler[1];
            handlers[0] = new PreHandlerExceptionHandler();
            // Arrays.asList returns a fixed-size list, so remove on this iterator throws
            // UnsupportedOperationException.
            iterator = Arrays.asList(handlers).iterator();
        }
        catch (Throwable throwable)
        {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
        return iterator;
    }

    public static void m(zzfl service, String s)
    {
        service.zzat().zze().zza(s);
    }

    public static void n(String s, Throwable throwable, String s1)
    {
        ae_2.b(s1, (new StringBuilder(s)).append(throwable).toString());
    }

    public static void q(StringBuilder stringbuilder, String s, String s1, IronLog ironlog)
    {
        stringbuilder.append(s);
        stringbuilder.append(s1);
        ironlog.verbose(stringbuilder.toString());
    }
}
