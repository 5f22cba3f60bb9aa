/*
 * Maps integer codes starting at 1 to fixed names, parses names back to codes, and joins strings
 * and numbers. o and p form a round trip: o turns codes 1 to 4 into names, and p turns the same
 * names back, so p(o(n)) == n for n from 1 to 4. Codes outside a table's range raise
 * NullPointerException through throw null, and an unknown name raises IllegalArgumentException
 * that quotes the rejected value.
 */
package android.support.v4.media;

/**
 * Static helpers: code tables and string builders.
 */
public final class f_2
{

    public static String b(int i)
    {
        if (i == 1)
        {
            // Code 1 gives a null reference rather than a name. Codes 2 to 4 give lower-case forms
            // of o's names for the same codes, and other codes throw.
            return null;
        }
        if (i == 2)
        {
            return "only_me";
        }
        if (i == 3)
        {
            return "friends";
        }
        if (i == 4)
        {
            return "everyone";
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

    /**
     * Six names for codes 1 to 6; any other code raises NullPointerException.
     */
    public static String d(int i)
    {
        if (i == 1)
        {
            return "home";
        }
        if (i == 2)
        {
            return "gravity";
        }
        if (i == 3)
        {
            return "discover";
        }
        if (i == 4)
        {
            return "ringtones";
        }
        if (i == 5)
        {
            return "profile";
        }
        if (i == 6)
        {
            return "battery";
        } else
        {
            throw null;
        }
    }

    public static String e(String s, long l)
    {
        // e("id=", 42) returns "id=42"; f works the same way but adds a suffix after the number.
        return (new StringBuilder(s)).append(l).toString();
    }

    public static String f(String s, long l, String s1)
    {
        return (new StringBuilder(s)).append(l).append(s1).toString();
    }

    public static String g(String s, String s1)
    {
        return (new StringBuilder(s)).append(s1).toString();
    }

    public static String h(StringBuilder stringbuilder, String s, char c)
    {
        // h and i change the passed builder and return its full contents, not only the appended
        // part.
        stringbuilder.append(s);
        stringbuilder.append(c);
        return stringbuilder.toString();
    }

    public static String i(StringBuilder stringbuilder, String s, String s1)
    {
        stringbuilder.append(s);
        stringbuilder.append(s1);
        return stringbuilder.toString();
    }

    public static StringBuilder j(StringBuilder stringbuilder, String s, String s1, StringBuffer stringbuffer, String s2)
    {
        stringbuilder.append(s);
        stringbuilder.append(s1);
        // Uses the same copy-and-restart pattern as e_2.n, but appends two strings instead of a
        // number and a string.
        stringbuffer.append(stringbuilder.toString());
        return new StringBuilder(s2);
    }

    /**
     * Codes 1 to 6 map to six upper-case names; other codes raise NullPointerException.
     */
    public static String n(int i)
    {
        if (i == 1)
        {
            return "EXPLICIT";
        }
        if (i == 2)
        {
            return "TIMER";
        }
        if (i == 3)
        {
            return "SESSION_CHANGE";
        }
        if (i == 4)
        {
            return "PERSISTED_EVENTS";
        }
        if (i == 5)
        {
            return "EVENT_THRESHOLD";
        }
        if (i == 6)
        {
            return "EAGER_FLUSHING_EVENT";
        } else
        {
            throw null;
        }
    }

    public static String o(int i)
    {
        if (i == 1)
        {
            return "NONE";
        }
        if (i == 2)
        {
            return "ONLY_ME";
        }
        if (i == 3)
        {
            return "FRIENDS";
        }
        if (i == 4)
        {
            return "EVERYONE";
        } else
        {
            throw null;
        }
    }

    /**
     * Inverse of o using exact, case-sensitive comparison; for example, "FRIENDS" gives 3 and
     * "friends" throws.
     */
    public static int p(String s)
    {
        if (s == null)
        {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("NONE"))
        {
            return 1;
        }
        if (s.equals("ONLY_ME"))
        {
            return 2;
        }
        if (s.equals("FRIENDS"))
        {
            return 3;
        }
        if (s.equals("EVERYONE"))
        {
            return 4;
        } else
        {
            throw new IllegalArgumentException((new StringBuilder("No enum constant com.facebook.login.DefaultAudience.")).append(s).toString());
        }
    }

    /**
     * Maps four names to 1 through 4; a null name raises NullPointerException before any
     * comparison.
     */
    public static int q(String s)
    {
        if (s == null)
        {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("AUTO"))
        {
            return 1;
        }
        if (s.equals("TEXT"))
        {
            return 2;
        }
        if (s.equals("BYTE"))
        {
            return 3;
        }
        if (s.equals("NUMERIC"))
        {
            return 4;
        } else
        {
            throw new IllegalArgumentException((new StringBuilder("No enum constant com.google.zxing.pdf417.encoder.Compaction.")).append(s).toString());
        }
    }

    /**
     * Only three names are accepted, so the valid results are 1 to 3.
     */
    public static int r(String s)
    {
        if (s == null)
        {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("CLICK"))
        {
            return 1;
        }
        if (s.equals("SELECTED"))
        {
            return 2;
        }
        if (s.equals("TEXT_CHANGED"))
        {
            return 3;
        } else
        {
            throw new IllegalArgumentException((new StringBuilder("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.")).append(s).toString());
        }
    }

}
