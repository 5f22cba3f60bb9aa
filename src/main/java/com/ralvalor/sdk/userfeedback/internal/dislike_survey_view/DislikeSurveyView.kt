/*
 * A dislike-survey form that inflates its own layout and exposes the title, reason list, free-text
 * field and character counter for a presenter to fill in. The presenter and the text watcher are
 * each created lazily from a factory that receives this view, and both are started on attach and
 * stopped on detach. The selected reasons are read from the presenter, and the free text is read
 * from the input field. Visibility listeners are kept in a list without duplicates.
 */
package com.ralvalor.sdk.userfeedback.internal.dislike_survey_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvalor.wallpaper.R
import app.lazy.LazyFactory
import app.dislike.CharacterCountWatcher
import app.dislike.CharacterCountWatcherFactory
import app.dislike.DislikePresenter
import app.dislike.DislikePresenterFactory
import app.dislike.DislikeVisibilityListener

class DislikeSurveyView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val rootView: View

    val titleView: TextView

    val charLimitView: TextView

    val reasonsContainer: LinearLayout

    val freeTextInput: EditText
    val freeText: String
        get() = freeTextInput.text.toString()

    /**
     * Created on first use, so the factory receives a view whose child views were already looked
     * up in init.
     */
    private val userActionLazy = LazyFactory.create(DislikePresenterFactory(this))
    private val userAction: DislikePresenter by userActionLazy

    val selectedDislikeReasons: List<String>
        get() = userAction.getReasons()

    private val textWatcherLazy = LazyFactory.create(CharacterCountWatcherFactory(this))
    private val textWatcher: CharacterCountWatcher by textWatcherLazy

    val callbacks = ArrayList<DislikeVisibilityListener>()

    init {
        rootView = inflate(context, R.layout.dislike_survey, this)
        titleView = rootView.findViewById(R.id.dislike_survey_title)
        charLimitView = rootView.findViewById(R.id.dislike_survey_char_left)
        reasonsContainer = rootView.findViewById(R.id.dislike_survey_selector_container)
        freeTextInput = rootView.findViewById(R.id.dislike_survey_free_text)

        // Shows the counter filled in with the 180-character limit before the user types anything;
        // from then on the text watcher handles the counter.
        charLimitView.text = context.getString(R.string.mwm_sdk_dislike_form_char_counter, DislikeSurveyView.Companion.TEXT_VIEW_CHAR_LIMIT)
    }

    /**
     * The watcher is added on attach and removed on detach in matching pairs, so attaching the
     * view again does not add a second watcher.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
        freeTextInput.addTextChangedListener(textWatcher)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
        freeTextInput.removeTextChangedListener(textWatcher)
    }

    /**
     * Adding the same callback twice keeps only one copy, so it is notified once.
     */
    fun setCallback(callback: DislikeVisibilityListener) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    companion object {
        private const val TEXT_VIEW_CHAR_LIMIT: Int = 180
    }
}
