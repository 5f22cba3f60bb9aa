/*
 * Two static forwarders: one reads a single metric from a FrameMetrics object, and the other
 * builds a Spliterator over a collection with a fixed set of characteristic flags.
 */
package android.support.v4.media;

import android.view.FrameMetrics;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public final class c_2
{

    public static long f(FrameMetrics framemetrics)
    {
        return framemetrics.getMetric(6);
    }

    public static Spliterator j(Collection collection)
    {
        return Spliterators.spliterator(collection, 1296);
    }
}
