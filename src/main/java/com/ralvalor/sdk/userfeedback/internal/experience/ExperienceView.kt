package com.ralvalor.sdk.userfeedback.internal.experience

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.ralvalor.sdk.userfeedback.R
import app.lazy.LazyFactory
import feedback.ExperienceCallback
import feedback.ExperienceLifecycleListener
import feedback.ExperienceViewLazyInitializer

class ExperienceView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs, 0) {
    private val rootView: View = inflate(context, 2131558709, this)

    /**
     * Every id used here must exist in the inflated layout, or construction fails.
     */
    private val negativeButton: View =
        ViewFinder.findChildView(rootView, R.id.experience_triple_rating_negative)
    private val neutralButton: View =
        ViewFinder.findChildView(rootView, R.id.experience_triple_rating_neutral)
    private val positiveButton: View =
        ViewFinder.findChildView(rootView, R.id.experience_triple_rating_positive)
    private val primaryTextView: TextView =
        ViewFinder.findChildView(rootView, R.id.experience_text_primary) as TextView
    private val secondaryTextView: TextView =
        ViewFinder.findChildView(rootView, R.id.experience_text_secondary) as TextView

    /**
     * Created on first use, either at attach or on the first reaction click.
     */
    private val userActionLazy = LazyFactory.create(ExperienceViewLazyInitializer(this))
    private val userAction: ExperienceLifecycleListener by userActionLazy

    private var reacted: Boolean = false
    val reactionState: Boolean
        get() = reacted

    var selectedReaction: String = DEFAULT_REACTION_CODE
        private set

    private val callbacks = ArrayList<ExperienceCallback>()

    /**
     * Each button passes its own reaction code to the listener and then notifies every registered
     * callback.
     */
    init {
        negativeButton.setOnClickListener {
            userAction.onReactionClicked(1)
            notifyCallbacks()
        }
        neutralButton.setOnClickListener {
            userAction.onReactionClicked(0)
            notifyCallbacks()
        }
        positiveButton.setOnClickListener {
            userAction.onReactionClicked(2)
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
        // Callbacks are dropped on detach, so they must be set again after the view is attached
        // again.
        callbacks.clear()
    }

    /**
     * Duplicates are ignored, so a callback added twice is notified only once.
     */
    fun setCallback(callback: ExperienceCallback) {
        if (callback !in callbacks) {
            callbacks.add(callback)
        }
    }

    fun notifyCallbacks() {
        callbacks.forEach(ExperienceCallback::onExperienceChanged)
    }

    companion object {
        internal const val DEFAULT_REACTION_CODE: String = "neutral"

        private object ViewFinder {
            fun findChildView(parent: View, @IdRes idOfViewArray: Int): View =
                parent.findViewById<View>(idOfViewArray)
        }
    }
}
