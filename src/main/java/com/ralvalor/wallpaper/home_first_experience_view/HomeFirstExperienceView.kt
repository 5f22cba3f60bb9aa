/*
 * Inflates the onboarding layout and wires it to a lazily created user-action object. The start
 * button and window attach and detach are forwarded to that object, and AnimatorPercentCallback
 * lets the percent animator rotate the arrow and report completion to it.
 */
package com.ralvalor.wallpaper.home_first_experience_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import homefirst.ViewFactory
import com.ralvalor.wallpaper.R

class HomeFirstExperienceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rootView: View = inflate(context, R.layout.home_first_experience_view, this)

    val startButton: View = rootView.findViewById(R.id.home_first_experience_start)
    val arrowView: View = rootView.findViewById(R.id.home_first_experience_arrow)

    val percentAnimator = HomeFirstExperiencePercentAnimator(
        callback = AnimatorPercentCallback(this)
    )

    /**
     * Created on first use by the factory given this view.
     */
    internal val userAction by lazy(ViewFactory(view = this))

    /**
     * A click before attach still creates the user action on demand.
     */
    init {
        startButton.setOnClickListener { userAction.onHomeFirstExperienceChanged() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
