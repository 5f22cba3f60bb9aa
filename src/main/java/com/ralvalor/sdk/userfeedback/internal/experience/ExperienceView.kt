/*
 * A three-choice experience rating view that inflates its layout and binds negative, neutral and
 * positive buttons. A click on any of them sends a rating of 0, 1 or 2 to a lifecycle listener and
 * then tells every registered submit listener that submitting may be enabled. That listener is
 * created lazily from this view and is told when the view is attached and detached. Detaching also
 * drops all submit listeners, so they must be registered again after the view is attached again.
 */
package com.ralvalor.sdk.userfeedback.internal.experience

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.ralvalor.wallpaper.R
import app.lazy.LazyFactory
import feedback.SubmitEnabledListener
import feedback.ExperienceLifecycleListener
import feedback.ExperienceViewLazyInitializer

class ExperienceView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs, 0) {
    private val rootView: View = inflate(context, 2131558709, this)

    /**
     * Property initializers run in order after rootView is inflated, so these lookups find the
     * inflated children.
     */
    val negativeButton: View =
        ViewFinder.findChildView(rootView, R.id.experience_triple_rating_negative)
    val neutralButton: View =
        ViewFinder.findChildView(rootView, R.id.experience_triple_rating_neutral)
    val positiveButton: View =
        ViewFinder.findChildView(rootView, R.id.experience_triple_rating_positive)
    val primaryTextView: TextView =
        ViewFinder.findChildView(rootView, R.id.experience_text_primary) as TextView
    val secondaryTextView: TextView =
        ViewFinder.findChildView(rootView, R.id.experience_text_secondary) as TextView

    /**
     * Created lazily, so the initializer only runs after the first button click or attach, by
     * which time every view field is set.
     */
    private val userActionLazy = LazyFactory.create(ExperienceViewLazyInitializer(this))
    private val userAction: ExperienceLifecycleListener by userActionLazy

    var reacted: Boolean = false
    val reactionState: Boolean
        get() = reacted

    var selectedReaction: String = DEFAULT_REACTION_CODE

    val callbacks = ArrayList<SubmitEnabledListener>()

    /**
     * Buttons map to ratings as negative 0, neutral 1 and positive 2; the negative case goes
     * through the companion helper but does the same two steps.
     */
    init {
        negativeButton.setOnClickListener { onNegativeClicked(this) }
        neutralButton.setOnClickListener {
            userAction.onRatingChanged(1)
            notifyCallbacks()
        }
        positiveButton.setOnClickListener {
            userAction.onRatingChanged(2)
            notifyCallbacks()
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
        // Clearing here means listeners added before a detach are not kept for a later attach.
        callbacks.clear()
    }

    /**
     * Duplicates are ignored, so each listener gets enableSubmit once per click.
     */
    fun setCallback(callback: SubmitEnabledListener) {
        if (callback !in callbacks) {
            callbacks.add(callback)
        }
    }

    fun notifyCallbacks() {
        callbacks.forEach(SubmitEnabledListener::enableSubmit)
    }

    companion object {
        internal const val DEFAULT_REACTION_CODE: String = "neutral"

        internal fun onNegativeClicked(view: ExperienceView) {
            view.userAction.onRatingChanged(0)
            view.notifyCallbacks()
        }

        private object ViewFinder {
            fun findChildView(parent: View, @IdRes idOfViewArray: Int): View =
                parent.findViewById<View>(idOfViewArray)
        }
    }
}
