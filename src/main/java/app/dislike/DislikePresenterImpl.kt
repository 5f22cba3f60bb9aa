/*
 * Fills the survey view with reason items once, themes it, and listens to the manager's empty
 * state while attached. On the first attach it shuffles the manager's survey elements, appends a
 * fixed other-reason entry, and adds one item view per element through the view binder. Later
 * attaches only re-theme and re-register the dispatcher. Detaching clears the manager's dislikes
 * and unregisters the dispatcher, so attach and detach are expected in pairs.
 */
package app.dislike

import android.content.Context
import app.dislike2.DislikeItemView
import dislike.DislikeSurveyElement
import dislike2.DislikeManager
import java.util.Collections
import theme.ThemeProvider
import com.ralvalor.wallpaper.R

internal class DislikePresenterImpl(
    callbacks: ArrayList<DislikeVisibilityListener>,
    context: Context,
    dislikeSurveyManager: DislikeManager,
    viewBinder: DislikeThemeApplier,
    themeManager: ThemeProvider,
) :
    DislikePresenter {
  private val dislikeSurveyManager: DislikeManager = dislikeSurveyManager
  private val viewBinder: DislikeViewBinder = viewBinder
  private val context: Context = context
  private val themeManager: ThemeProvider = themeManager
  val callbacks: List<DislikeVisibilityListener> = callbacks
  private val dispatcher = CallbackDispatcher(this)
  /**
   * Guards setItems so a second attach does not add the item views again.
   */
  private var itemsSet = false

  private fun setItems() {
    // Copies the list so the shuffle does not reorder the manager's own list.
    val elements = ArrayList(dislikeSurveyManager.getDislikeSurvey().surveyElements)
    Collections.shuffle(elements)
    // Added after the shuffle, so the other-reason item always comes last.
    elements.add(
        DislikeSurveyElement(R.string.dislike_other_reason, imageType = 8, eventId = "else"))
    for (element in elements) {
      val itemView = DislikeItemView(context)
      itemView.setViewModel(element)
      viewBinder.addItemView(itemView)
    }
  }

  override fun getReasons(): List<String> {
    return dislikeSurveyManager.getDislikeIds()
  }

  override fun onAttachedToWindow() {
    if (!itemsSet) {
      setItems()
      itemsSet = true
    }
    viewBinder.applyTheme(themeManager.getTheme())
    dislikeSurveyManager.addListener(dispatcher)
  }

  override fun onDetachedFromWindow() {
    dislikeSurveyManager.clearDislikes()
    dislikeSurveyManager.removeListener(dispatcher)
  }
}
