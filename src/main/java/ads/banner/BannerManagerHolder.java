package ads.banner;

/**
 * Holds the process's banner manager, created once by AdsKit.
 */
public final class BannerManagerHolder {

    public static BannerManagerImpl instance;
}
