/*
 * Presenter for one filter card. It keeps the filter bound to its item, shows that filter's title,
 * and colours the card as selected when the filter matches the one held in RingtoneSelectionStore.
 * A click logs the category, stores this filter as the selection and calls the prompt controller.
 * Selection and theme changes come back through two listener objects that call updateCardColors.
 * Listeners are added in onAttachedToWindow and removed in onDetachedFromWindow, and onClick needs
 * bindFilter to have run first.
 */
package app.ringtone4

import app.ads.PromptController
import app.analytics.WallpaperEventTracker
import app.ringtone3.CategorySelection
import app.ringtone3.DefaultRingtoneSelection
import app.ringtone3.RingtoneFilter
import app.ringtone3.RingtoneSelectionStore
import app.ringtones2.RingtoneRepository
import app.strings.LocalizedStrings
import app.theme.selection.ThemeResourcesProvider
import com.ralvalor.wallpaper.R

class RingtoneFilterPresenter(
    private val view: RingtoneFilterView,
    private val adsInterstitialManager: PromptController,
    private val eventManager: WallpaperEventTracker,
    private val ringtoneFilterCurrentManager: RingtoneSelectionStore,
    private val ringtoneRepository: RingtoneRepository,
    private val stringManager: LocalizedStrings,
    private val themeManager: ThemeResourcesProvider,
) : RingtoneFilterUserAction {

    /**
     * Null until bindFilter runs; while it is null the title is empty and the card is unselected.
     */
    private var currentFilter: RingtoneFilter? = null

    private val filterChangeListener =
        RingtoneFilterChangeListener(this)
    private val themeChangeListener =
        ThemeChangeHandler(this)

    override fun onClick() {
        // Throws if the card is clicked before any filter has been bound.
        val filter = currentFilter!!

        when (filter) {
            is CategorySelection -> {
                val category = filter.categoryId

                eventManager.onRingtoneCategoryClicked(category)
            }
            is DefaultRingtoneSelection -> {
                val category = "all"

                eventManager.onRingtoneCategoryClicked(category)
            }
            else -> error("Unknown ringtone filter type.")
        }

        ringtoneFilterCurrentManager.selection = filter

        adsInterstitialManager.shouldPrompt()
    }

    override fun bindFilter(ringtoneFilter: RingtoneFilter) {
        // Binding an equal filter again skips the title lookup and the recolouring.
        if (currentFilter == ringtoneFilter) {
            return
        }

        currentFilter = ringtoneFilter

        updateTitle()

        updateCardColors()
    }

    fun updateCardColors() {
        val theme = themeManager.currentResources

        val filter = currentFilter

        // A card is selected when it has the same type as the store's selection and, for
        // categories, the same categoryId. For example, a bound CategorySelection whose id equals
        // the stored one gives white text on categories_select. If a DefaultRingtoneSelection is
        // stored instead, the card gets the theme text colour on a transparent background.
        val isSelected = filter != null && run {
            when (val ringtonetCurrentFilter = ringtoneFilterCurrentManager.selection) {
                is CategorySelection -> {
                    filter is CategorySelection && filter.categoryId == ringtonetCurrentFilter.categoryId
                }
                is DefaultRingtoneSelection -> {
                    filter is DefaultRingtoneSelection
                }
               else -> throw IllegalStateException()
            }
        }

        val textColor =
            if (isSelected) android.R.color.white else theme.textColorRes
        run { view.setTextColorRes(textColor) }

        val cardColor =
            if (isSelected) R.color.categories_select else android.R.color.transparent
        run { view.setCardColorRes(cardColor) }
    }

    fun updateTitle() {
        val filter = currentFilter

        val title = if (filter == null) {
            ""
        } else {
            when (filter) {
                is CategorySelection -> {
                    ringtoneRepository.findCategory(filter.categoryId).name
                }
                is DefaultRingtoneSelection -> {
                    stringManager.getString(R.string.ringtone_category_all)
                }
                else -> throw IllegalStateException()
            }
        }

        view.setText(title)
    }

    /**
     * Refreshing after registering picks up any selection or theme change made while the card was
     * detached.
     */
    override fun onAttachedToWindow() {
        ringtoneFilterCurrentManager.addListener(filterChangeListener)
        themeManager.addListener(themeChangeListener)

        updateTitle()
        updateCardColors()
    }

    override fun onDetachedFromWindow() {
        ringtoneFilterCurrentManager.removeListener(filterChangeListener)
        themeManager.removeListener(themeChangeListener)
    }
}
