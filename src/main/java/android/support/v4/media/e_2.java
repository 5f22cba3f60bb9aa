/*
 * Static helpers that map small integer codes to strings or other ints, parse single-letter names
 * into codes, and join strings, numbers and builders. The code tables start at 1. An out-of-range
 * code in a, d, e, f or g raises an exception, while b, c and t return a fallback value for codes
 * other than zero.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;


import kotlin.NoWhenBranchMatchedException;

import java.util.HashMap;

public final class e_2
{

    public static final String a(int i)
    {
        // Code 0 raises NullPointerException through throw null. Codes are shifted down by one for
        // the switch, so 1 maps to the first name and 2 to the second, and any other value raises
        // NoWhenBranchMatchedException.
        if (i == 0)
        {
            throw null;
        }
        switch (i - 1)
        {
        default:
            throw new NoWhenBranchMatchedException();

        case 0:
            return "GRAV_android_reward";

        case 1:
            return "GRAV_android_reward_test";
        }
    }

    public static final String b(int i)
    {
        if (i == 0)
        {
            throw null;
        }
        switch (i - 1)
        {
        // Unlike a, a nonzero unknown code gives "Unknown" instead of throwing.
        default:
            return "Unknown";

        case 0:
            return "integrity_detect";

        case 1:
            return "app_event_pred";
        }
    }

    public static final String c(int i)
    {
        if (i == 0)
        {
            throw null;
        }
        switch (i - 1)
        {
        // A nonzero unknown code returns a null reference, so callers must handle a missing name.
        default:
            return null;

        case 0:
            return "MTML_INTEGRITY_DETECT";

        case 1:
            return "MTML_APP_EVENT_PRED";
        }
    }

    /**
     * Maps 1 to 1, 2 to 0, 3 to 3 and 4 to 2; any other input raises NullPointerException through
     * throw null.
     */
    public static int d(int i)
    {
        if (i == 1)
        {
            return 1;
        }
        if (i == 2)
        {
            return 0;
        }
        if (i == 3)
        {
            return 3;
        }
        if (i == 4)
        {
            return 2;
        } else
        {
            throw null;
        }
    }

    /**
     * Identity on 1 through 4; every other value raises NullPointerException.
     */
    public static int e(int i)
    {
        if (i == 1)
        {
            return 1;
        }
        if (i == 2)
        {
            return 2;
        }
        if (i == 3)
        {
            return 3;
        }
        if (i == 4)
        {
            return 4;
        } else
        {
            throw null;
        }
    }

    /**
     * Returns the same six names for codes 1 to 6 as g and as the matching tables in f_2 and g_2.
     */
    public static String f(int i)
    {
        if (i == 1)
        {
            return "offer_wallpaper_d1";
        }
        if (i == 2)
        {
            return "offer_wallpaper_d3";
        }
        if (i == 3)
        {
            return "offer_wallpaper_d7";
        }
        if (i == 4)
        {
            return "re_engagement_d7";
        }
        if (i == 5)
        {
            return "offer_wallpaper_d14";
        }
        if (i == 6)
        {
            return "offer_wallpaper_d30";
        } else
        {
            throw null;
        }
    }

    public static String g(int i)
    {
        if (i == 1)
        {
            return "offer_wallpaper_d1";
        }
        if (i == 2)
        {
            return "offer_wallpaper_d3";
        }
        if (i == 3)
        {
            return "offer_wallpaper_d7";
        }
        if (i == 4)
        {
            return "re_engagement_d7";
        }
        if (i == 5)
        {
            return "offer_wallpaper_d14";
        }
        if (i == 6)
        {
            return "offer_wallpaper_d30";
        } else
        {
            throw null;
        }
    }

    public static int h(int i, int j, int k, int l)
    {
        // Integer arithmetic multiplies before it divides, so h(3, 5, 2, 1) gives 15 / 2 + 1 = 8.
        // A zero k raises ArithmeticException, and large products wrap.
        return (j * i) / k + l;
    }

    public static String i(int i, StringBuilder stringbuilder)
    {
        // Appends the unsigned hex form, so 255 adds "ff" and -1 adds "ffffffff", then returns the
        // builder's whole contents.
        stringbuilder.append(Integer.toHexString(i));
        return stringbuilder.toString();
    }

    public static String j(String s, int i)
    {
        return (new StringBuilder(s)).append(i).toString();
    }

    public static String k(String s, int i, String s1, int j, String s2)
    {
        return (new StringBuilder(s)).append(i).append(s1).append(j).append(s2).toString();
    }

    public static String l(String s, Fragment fragment, String s1)
    {
        return (new StringBuilder(s)).append(fragment).append(s1).toString();
    }

    public static String m(StringBuilder stringbuilder, long l, String s)
    {
        stringbuilder.append(l);
        stringbuilder.append(s);
        return stringbuilder.toString();
    }

    /**
     * Appends i and s to the builder, copies the builder into stringbuffer, and returns a new
     * builder seeded with s1. The passed builder keeps its contents.
     */
    public static StringBuilder n(StringBuilder stringbuilder, int i, String s, StringBuffer stringbuffer, String s1)
    {
        stringbuilder.append(i);
        stringbuilder.append(s);
        stringbuffer.append(stringbuilder.toString());
        return new StringBuilder(s1);
    }

    public static void o(int i, String s)
    {
        // A zero flag means the checked value was null and raises NullPointerException with a
        // message built around s; any nonzero flag returns silently.
        if (i == 0)
        {
            throw new NullPointerException(j_2.h("Argument '", s, "' cannot be null"));
        } else
        {
            return;
        }
    }

    public static void p(int i, HashMap hashmap, String s, int j, String s1, int k, String s2, int l, String s3)
    {
        // The int values are autoboxed to Integer. If keys repeat among s, s1, s2 and s3, the
        // later put wins.
        hashmap.put(s, i);
        hashmap.put(s1, j);
        hashmap.put(s2, k);
        hashmap.put(s3, l);
    }

    public static void r(String s, int i, String s1)
    {
        // s1 becomes the log tag and s followed by i becomes the message, so the argument order
        // differs from Log.w.
        Log.w(s1, (new StringBuilder(s)).append(i).toString());
    }

    public static String t(int i)
    {
        if (i == 1)
        {
            return "GRAV_ANDROID_REWARD";
        }
        // Codes other than 1 and 2 give the four-character string "null", not a null reference.
        return i != 2 ? "null" : "GRAV_ANDROID_REWARD_TEST";
    }

    /**
     * Inverse lookup mapping "L", "M", "Q" and "H" to 1 through 4. Matching is exact and
     * case-sensitive, so "l" raises IllegalArgumentException.
     */
    public static int u(String s)
    {
        if (s == null)
        {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("L"))
        {
            return 1;
        }
        if (s.equals("M"))
        {
            return 2;
        }
        if (s.equals("Q"))
        {
            return 3;
        }
        if (s.equals("H"))
        {
            return 4;
        } else
        {
            throw new IllegalArgumentException((new StringBuilder("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.")).append(s).toString());
        }
    }
}
