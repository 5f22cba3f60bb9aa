/*
 * Shows a feedback popup whose submit and dismiss buttons drive a small state machine and hand
 * each decision to a PopupEventListener presenter. The constructor inflates the layout, finds the
 * child views, starts in GATHERING_FEEDBACK and dims the submit button. Clicks go to the
 * companion's submitFeedback and onDismissClicked, which read the child views and the shared state
 * field to choose a FeedbackSubmitType or a reminder choice. The presenter is built lazily on
 * first use and is told about window attach and detach, while the child views' callbacks are
 * installed on attach and cleared on detach.
 */
package com.ralvalor.sdk.userfeedback.internal.popup_view

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.ralvalor.wallpaper.R
import com.ralvalor.sdk.userfeedback.internal.dislike_survey_view.DislikeSurveyView
import com.ralvalor.sdk.userfeedback.internal.experience.ExperienceView

import userfeedback.popup.FeedbackSubmitType
import userfeedback.popup.PopupEnabledCallback
import userfeedback.popup.PopupEventListener
import userfeedback.popup.PopupLoadingCallback
import userfeedback.popup.PopupPresenterProvider

/**
 * A popup Android view that displays a message asking for feedback or review.
 */
public class PopupView : FrameLayout {

    /**
     * Reads through userActionLazy, so the presenter is built the first time a click or lifecycle
     * hook touches it, not during construction.
     */
    private val userAction: PopupEventListener
        get() = userActionLazy.value

    /**
     * PopupPresenterProvider(this) serves as the lazy initializer, and its result is cached after
     * the first read.
     */
    private val userActionLazy: Lazy<PopupEventListener> = lazy(PopupPresenterProvider(this))

    private val appName: CharSequence
        get() {
            val packageManager = context.packageManager
            // API 33 and later need the ApplicationInfoFlags overload, while older versions take
            // the int flag form; the label is looked up again on every read.
            val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(0))
            } else {
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            val applicationLabel = packageManager.getApplicationLabel(applicationInfo)
            return applicationLabel
        }

    private val rootView: View
    val experienceView: ExperienceView
    val dislikeSurveyView: DislikeSurveyView
    val reasonsLayout: LinearLayout
    val titleView: TextView
    val submitButton: View
    val descriptionView: TextView
    val dismissButton: TextView

    /**
     * Holds one of the companion constants, and both click handlers branch on it.
     */
    var state: Int = GATHERING_FEEDBACK

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Passing this as root attaches the inflated layout to this FrameLayout, so the
        // findViewById calls below search inside it.
        rootView = inflate(context, R.layout.mwm_user_feedback_popup_view, this)

        experienceView = findViewById(R.id.user_feedback_experience_view)
        dislikeSurveyView = findViewById(R.id.user_feedback_dislike_survey_view)
        reasonsLayout = findViewById(R.id.user_feedback_reasons_layout)
        titleView = findViewById(R.id.user_feedback_title_text_view)
        submitButton = findViewById(R.id.user_feedback_button_positive)
        descriptionView = findViewById(R.id.user_feedback_description_view)
        dismissButton = findViewById(R.id.user_feedback_button_dismiss)

        state = GATHERING_FEEDBACK

        disableSubmitButton()

        // The handlers live in the companion object, so each listener passes this view to them
        // explicitly.
        submitButton.setOnClickListener { submitFeedback(this) }
        dismissButton.setOnClickListener { onDismissClicked(this) }
    }

    /**
     * Turns the submit button off and fades it to 20% opacity so it reads as inactive.
     */
    fun disableSubmitButton() {
        submitButton.apply {
            isEnabled = false
            alpha = 0.2f
        }
    }

    /**
     * Replaces every %@ with the application label: "Enjoying %@?" becomes "Enjoying MyApp?" for
     * an app labelled MyApp, and text without %@ comes back unchanged.
     */
    internal fun formatAppName(s: String): String {
        return s.replace("%@", appName.toString())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        userAction.onAttachedToWindow()

        // Callbacks are installed on every attach because onDetachedFromWindow clears them, so a
        // reattached popup gets fresh ones.
        experienceView.setCallback(PopupEnabledCallback(this))
        dislikeSurveyView.setCallback(PopupLoadingCallback(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        userAction.onDetachedFromWindow()

        // Clears the callbacks that were built around this popup, so a detached view drops them.
        experienceView.callbacks.clear()
        dislikeSurveyView.callbacks.clear()
    }

    public companion object {

        /**
         * The values 1, 2 and 4 only need to be distinct, because they are compared for equality
         * only.
         */
        private const val GATHERING_FEEDBACK = 1
        private const val COLLECTING_DISLIKE_REASONS = 2
        private const val SUBMITTING_POSITIVE_FEEDBACK = 4

        private fun submitFeedback(parent: PopupView) {

            val reactionState = parent.experienceView.reactionState
            val reaction = parent.experienceView.selectedReaction

            when (parent.state) {
                GATHERING_FEEDBACK -> {
                    if (reactionState) {

                        // State advances before onSubmit, so a second tap on submit sends
                        // SUBMIT_WRITE_A_REVIEW instead of repeating the positive feedback; a
                        // negative reaction leaves state unchanged here.
                        parent.state = SUBMITTING_POSITIVE_FEEDBACK
                        parent.userAction.onSubmit(
                            type = FeedbackSubmitType.SUBMIT_POSITIVE_FEEDBACK,
                            message = reaction
                        )
                    } else if (!reactionState) {

                        parent.userAction.onSubmit(
                            type = FeedbackSubmitType.SUBMIT_NEGATIVE_FEEDBACK,
                            message = reaction
                        )
                    }
                }

                COLLECTING_DISLIKE_REASONS -> {
                    val dislikeSurveyView = parent.dislikeSurveyView

                    // Branches are tried in order: reasons with non-blank text, then reasons with
                    // blank text, then an entirely empty survey when reactionState is false. For
                    // example, two reasons with "too slow" give
                    // SUBMIT_DISLIKE_SURVEY_WITH_FREE_TEXT, and two reasons with "  " give
                    // SUBMIT_DISLIKE_SURVEY.
                    if (dislikeSurveyView.selectedDislikeReasons.isNotEmpty()
                        && dislikeSurveyView.freeText.isNotBlank()
                    ) {

                        parent.userAction.onSubmit(
                            type = FeedbackSubmitType.SUBMIT_DISLIKE_SURVEY_WITH_FREE_TEXT,
                            message = null
                        )
                    } else if ((dislikeSurveyView.selectedDislikeReasons.isNotEmpty()
                            && dislikeSurveyView.freeText.isBlank())
                    ) {

                        parent.userAction.onSubmit(
                            type = FeedbackSubmitType.SUBMIT_DISLIKE_SURVEY,
                            message = null
                        )
                    } else if (!reactionState
                        && dislikeSurveyView.selectedDislikeReasons.isEmpty()
                        && dislikeSurveyView.freeText.isEmpty()
                    ) {

                        parent.userAction.onSubmit(
                            type = FeedbackSubmitType.SUBMIT_EMPTY_DISLIKE_SURVEY,
                            message = null
                        )
                    } else {

                        // Reached when no reason is selected but the free text is non-empty
                        // (whitespace alone counts), or when the survey is empty and reactionState
                        // is true.
                        Toast.makeText(
                            parent.context,
                            "Please select at least one answer.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // The message is null here; the reaction is sent only with the first-stage
                // submissions.
                SUBMITTING_POSITIVE_FEEDBACK ->
                    parent.userAction.onSubmit(
                        type = FeedbackSubmitType.SUBMIT_WRITE_A_REVIEW,
                        message = null
                    )
            }
        }

        private fun onDismissClicked(parent: PopupView) {

            val parentDismissButton = parent.dismissButton

            // The dismiss button's tag selects the action; any other tag, or none at all, makes
            // the click do nothing.
            when (parentDismissButton.tag) {
                "later" -> {
                    // The flag is true only in SUBMITTING_POSITIVE_FEEDBACK, that is, after a
                    // positive reaction was submitted.
                    if (parent.state == SUBMITTING_POSITIVE_FEEDBACK) {

                        parent.userAction.onRemindLater(true)
                    } else {

                        parent.userAction.onRemindLater(false)
                    }
                }

                "notAgain" -> {
                    parent.userAction.onDontAskAgain()
                }
            }
        }
    }
}
