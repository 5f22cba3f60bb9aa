/*
 * A MaxAdView subclass that ties the SDK's automatic banner refresh to its visibility: refresh
 * runs only while VISIBLE and stops otherwise, both at construction and on each later change.
 */
package ads.banner

import android.content.Context
import android.view.View
import com.applovin.mediation.ads.MaxAdView

internal class AutoRefreshAdView(adUnitId: String, context: Context) : com.applovin.mediation.ads.MaxAdView(adUnitId, context) {
    init {

        if (visibility == VISIBLE) {
            startAutoRefresh()
        } else {
            stopAutoRefresh()
        }
    }

    /**
     * The visibility argument belongs to changedView, which may be an ancestor rather than this
     * view.
     */
    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startAutoRefresh()
        } else {
            stopAutoRefresh()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (true) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(0, 0)
        }
    }
}
