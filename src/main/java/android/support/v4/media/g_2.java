/*
 * Maps small integer codes starting at 1 to bracket characters and fixed names, parses two names
 * into codes, and provides small arithmetic and builder helpers. a and b are paired: for the same
 * code they return an opening bracket and its matching closing bracket. Out-of-range codes raise
 * NullPointerException in a, b, c and d, while r, s and t return the string "null".
 */
package android.support.v4.media;

import java.util.HashMap;

public final class g_2
{

    public static char a(int i)
    {
        // Odd codes open with '{' and even codes open with '['; b returns the matching closing
        // bracket for the same code.
        if (i == 1)
        {
            return '{';
        }
        if (i == 2)
        {
            return '[';
        }
        if (i == 3)
        {
            return '{';
        }
        if (i == 4)
        {
            return '[';
        } else
        {
            throw null;
        }
    }

    public static char b(int i)
    {
        if (i == 1)
        {
            return '}';
        }
        if (i == 2)
        {
            return ']';
        }
        if (i == 3)
        {
            return '}';
        }
        if (i == 4)
        {
            return ']';
        } else
        {
            throw null;
        }
    }

    public static String c(int i)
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

    public static String d(int i)
    {
        if (i == 1)
        {
            return "theme";
        }
        if (i == 2)
        {
            return "system";
        }
        if (i == 3)
        {
            return "light";
        }
        if (i == 4)
        {
            return "dark";
        } else
        {
            throw null;
        }
    }

    public static int e(int i, int j, int k, int l)
    {
        // Computes l - (i + j) * k, so e(2, 3, 4, 50) = 50 - 20 = 30; overflow wraps silently.
        return l - (i + j) * k;
    }

    public static int f(String s, int i)
    {
        // String.valueOf turns null into "null", so f(null, 1) returns 5 instead of throwing.
        return String.valueOf(s).length() + i;
    }

    public static int g(String s, int i, int j)
    {
        // Unlike f, a null s raises NullPointerException; the sum and the product wrap on
        // overflow.
        return (s.hashCode() + i) * j;
    }

    public static String h(int i, String s, int j, String s1, int k)
    {
        // i sets the builder's initial capacity and is not part of the text, so h(16, "a", 1, "b",
        // 2) returns "a1b2".
        return (new StringBuilder(i)).append(s).append(j).append(s1).append(k).toString();
    }

    public static String i(StringBuilder stringbuilder, int i, String s)
    {
        stringbuilder.append(i);
        stringbuilder.append(s);
        return stringbuilder.toString();
    }

    public static HashMap j(String s, String s1)
    {
        // Returns a new mutable map holding a single entry.
        HashMap hashmap = new HashMap();
        hashmap.put(s, s1);
        return hashmap;
    }

    public static void l(int i)
    {
        // A zero flag means the checked object was null; any other value returns.
        if (i == 0)
        {
            throw new NullPointerException("Object can not be null");
        } else
        {
            return;
        }
    }

    public static void o(StringBuilder stringbuilder, int i, String s, int j, String s1)
    {
        // o and p only append; the caller keeps the builder and reads the text later.
        stringbuilder.append(i);
        stringbuilder.append(s);
        stringbuilder.append(j);
        stringbuilder.append(s1);
    }

    public static void p(StringBuilder stringbuilder, String s, long l, String s1)
    {
        stringbuilder.append(s);
        stringbuilder.append(l);
        stringbuilder.append(s1);
    }

    public static String r(int i)
    {
        if (i == 1)
        {
            return "FREE";
        }
        if (i == 2)
        {
            return "FULL_VERSION_REQUIRED";
        }
        // Codes other than 1 to 3 give the string "null" rather than throwing.
        return i != 3 ? "null" : "FULL_VERSION_OR_REWARD_AD_REQUIRED";
    }

    public static String s(int i)
    {
        if (i == 1)
        {
            return "Success";
        }
        return i != 2 ? "null" : "Failure";
    }

    public static String t(int i)
    {
        if (i == 1)
        {
            return "IDLE";
        }
        if (i == 2)
        {
            return "DOWNLOADING_OR_UNZIPPING";
        }
        // Codes other than 1 to 3 give the string "null"; s behaves the same way for codes other
        // than 1 and 2.
        return i != 3 ? "null" : "DOWNLOADED_AND_UNZIPPED";
    }

    public static int u(String s)
    {
        if (s == null)
        {
            throw new NullPointerException("Name is null");
        }
        // "MANUAL" maps to 1 and "INFERENCE" to 2 by exact match; any other name raises
        // IllegalArgumentException.
        if (s.equals("MANUAL"))
        {
            return 1;
        }
        if (s.equals("INFERENCE"))
        {
            return 2;
        } else
        {
            throw new IllegalArgumentException((new StringBuilder("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.")).append(s).toString());
        }
    }
}
