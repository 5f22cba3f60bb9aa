package android.support.v4.media;

/**
 * Outlined argument check for enums kept as 1-based ints (BackPressHandler, ShakeAnimationView).
 */
public final class a_2
{

    /**
     * Zero stands for a null value and throws; any nonzero i returns normally.
     */
    public static void i(int i, String s)
    {
        if (i == 0)
        {
            throw new NullPointerException(j_2.h("Argument '", s, "' cannot be null"));
        }
    }
}
