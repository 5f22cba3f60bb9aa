/*
 * Writes a survey element and a theme into a DislikeItemView. It records both on the view for the
 * click handler, sets the label from the element's reason string resource, maps the image type to
 * an icon, and colors the label and checkbox from the theme's color resources.
 */
package app.dislike2

import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import dislike.DislikeSurveyElement
import dislike.ImageType
import dislike.Theme
import com.ralvalor.wallpaper.R

internal class DislikeElementPresenter(private val view: DislikeItemView) : DislikeItemBinder {
    override fun bindElement(dislikeElement: DislikeSurveyElement) {
        view.selectedElement = dislikeElement
        val string = view.context.getString(dislikeElement.reason)
        view.labelView.text = string
        // CUSTOM takes the element's own drawable resource. EMPTY gives no icon, so
        // setImageDrawable(null) below clears any icon left from an earlier element.
        val icon = when (dislikeElement.imageType) {
            ImageType.CANT_FIND_AD -> R.drawable.ic_ad_icon_cant_see
            ImageType.WHY_AD -> R.drawable.ic_ad_icon_why
            ImageType.FEW -> R.drawable.ic_ad_icon_few
            ImageType.OFFENSIVE -> R.drawable.ic_ad_icon_offensive
            ImageType.FALSE -> R.drawable.ic_ad_icon_false
            ImageType.TOO_OFTEN -> R.drawable.ic_ad_icon_too_offen
            ImageType.SOMETHING_WRONG -> R.drawable.ic_ad_icon_wrong
            ImageType.CUSTOM -> dislikeElement.drawableRes
            ImageType.EMPTY -> null
            else -> null
        }
        val imageDrawable = if (icon != null) AppCompatResources.getDrawable(view.context, icon) else null
        view.iconView.setImageDrawable(imageDrawable)
    }

    override fun applyTheme(theme: Theme) {
        view.selectedTheme = theme
        view.labelView.setTextColor(ContextCompat.getColor(view.context, theme.onBackgroundColorRes))
        // A checked box keeps the primary tint set on click, so only an unchecked one gets the
        // onSurface tint here.
        if (!view.checkBox.isChecked) {
            view.checkBox.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, theme.onSurfaceColorRes))
        }
    }
}
