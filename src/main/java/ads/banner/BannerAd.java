package ads.banner;

import android.view.View;

/**
 * One banner slot made by the mediation: its view, a load of a new ad into it, and its end.
 */
public interface BannerAd {
    View getView();

    void loadAd();

    void destroy();
}
