package android.support.v4.media;

/**
 * Outlined string building used by AdsKit, NativeAdManagerImpl and e_2.
 */
public final class j_2
{

    public static String h(String s, String s1, String s2)
    {
        return (new StringBuilder(s)).append(s1).append(s2).toString();
    }
}
