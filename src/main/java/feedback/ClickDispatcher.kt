/*
 * Serves as one click listener class for several kinds of targets. The integer given at
 * construction picks which class the stored target is cast to and which action runs. A type that
 * does not match its target fails with a ClassCastException only when the click happens, not at
 * construction.
 */
package feedback

import android.view.View
import com.ralvalor.sdk.userfeedback.internal.experience.ExperienceView
import com.ralvalor.sdk.userfeedback.internal.review_activity.ReviewActivity
import com.ralvalor.wallpaper.home_first_experience_view.HomeFirstExperienceView
import com.ralvalor.wallpaper.permisson_overlay_modal_view.PermissionOverlayModalView
import com.ralvalor.wallpaper.vibration_toggle_view.VibrationToggleView
import com.vungle.ads.NativeAd
import app.settings.ui.SettingItemView
import app.themeview.ThemeToggleView

/**
 * Dispatches click events to the handler selected by the given type.
 */
internal class ClickDispatcher(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any value other than 0 to 6 falls through to the ad branch, not just `TYPE_AD`.
        when (type) {
            TYPE_RATING -> ExperienceView.onNegativeClicked(target as ExperienceView)
            TYPE_REVIEW -> (target as ReviewActivity).userAction.onBackPressed()
            TYPE_HOME_EXPERIENCE -> (target as HomeFirstExperienceView).userAction.onHomeFirstExperienceChanged()
            TYPE_PERMISSION -> PermissionOverlayModalView.onCardClick(target as PermissionOverlayModalView)
            TYPE_THEME -> (target as ThemeToggleView).presenter.selectDark()
            TYPE_SETTINGS -> SettingItemView.onClick(target as SettingItemView)
            TYPE_VIBRATION -> (target as VibrationToggleView).userAction.onTap()
            // Only the ad branch also receives the clicked view.
            else -> NativeAd.c(target as NativeAd, v)
        }
    }

    /**
     * These values must stay distinct and match what creators pass as `type`. `TYPE_AD` is never
     * compared directly, because the ad branch is the `else` case.
     */
    companion object {
        const val TYPE_RATING: Int = 0
        const val TYPE_REVIEW: Int = 1
        const val TYPE_HOME_EXPERIENCE: Int = 2
        const val TYPE_PERMISSION: Int = 3
        const val TYPE_THEME: Int = 4
        const val TYPE_SETTINGS: Int = 5
        const val TYPE_VIBRATION: Int = 6
        const val TYPE_AD: Int = 7
    }
}
