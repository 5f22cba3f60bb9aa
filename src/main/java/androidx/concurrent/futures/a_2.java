package androidx.concurrent.futures;

/**
 * Banner page type (1-based) to its meta placement name, as e_2 does for the rewarded placements.
 */
public final class a_2
{

    public static String a(int i)
    {
        if (i == 1)
        {
            return "GRAV_android_banner";
        }
        if (i == 2)
        {
            return "GRAV_android_banner_test";
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * The type's name; any other code returns the text "null".
     */
    public static String p(int i)
    {
        if (i == 1)
        {
            return "GRAV_ANDROID_BANNER";
        }
        return i != 2 ? "null" : "GRAV_ANDROID_BANNER_TEST";
    }
}
