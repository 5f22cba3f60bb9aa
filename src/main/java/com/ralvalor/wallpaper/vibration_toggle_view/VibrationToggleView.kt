/*
 * A FrameLayout that shows a vibration toggle and hands taps on its container, plus window attach
 * and detach events, to a ToggleUserAction that is created lazily. Outside edit mode that action
 * is a VibrationToggleUserAction. It receives a screen object, through which it can hide the whole
 * view or show and hide the off indicator, along with the fullscreen state and vibration settings
 * read from AppGraph. In edit mode a do-nothing action is used instead. Outside edit mode,
 * AppGraph.current must already be set when the view is constructed, because inflation
 * dereferences it with !!.
 */
package com.ralvalor.wallpaper.vibration_toggle_view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.IdRes
import androidx.annotation.Keep

import app.di.AppGraph

import vibration.ToggleUserAction
import vibration.VibrationScreen
import vibration.VibrationToggleUserAction
import com.ralvalor.wallpaper.R

@Keep
class VibrationToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflated from the application context (the view's own context in edit mode) wrapped in the app theme.
    private val view = View.inflate(
        ContextThemeWrapper(if (isInEditMode) context else AppGraph.current!!.context, R.style.AppTheme),
        R.layout.vibration_toggle,
        this
    )
    private val container = bind<View>(R.id.vibration_container)
    private val off = bind<View>(R.id.off)
    /**
     * The action is built on first access, which is the first attach or tap, so AppGraph values
     * are read then rather than during construction.
     */
    internal val userAction: ToggleUserAction by lazy { createUserAction() }

    init {
        // Only the container is clickable, so taps outside it do not reach the action.
        container.setOnClickListener { userAction.onTap() }
    }

    private fun <T : View> bind(@IdRes id: Int): T = view.findViewById<T>(id)

    private fun createScreen(): VibrationScreen = object : VibrationScreen {
        override fun setScreenVisible(value: Boolean) {
            // GONE hides the view and also removes it from layout, so the space it used collapses.
            this@VibrationToggleView.visibility = if (value) VISIBLE else GONE
        }

        override fun setOffVisible(value: Boolean) {
            off.visibility = if (value) VISIBLE else GONE
        }
    }

    private fun createUserAction(): ToggleUserAction = when {
        // In edit mode the action never touches AppGraph, which lets the layout render without it.
        isInEditMode -> NoOpUserAction()
        else -> {
            val screen = createScreen()
            // The fullscreen state and vibration settings are read once, when the action is first
            // created.
            val theme = AppGraph.current!!.homeFullscreenState.value
            val settings = AppGraph.current!!.vibrationSettings.value
            VibrationToggleUserAction(screen, theme, settings)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    /**
     * Used only in edit mode, where taps and attach events must have no effect.
     */
    private class NoOpUserAction : ToggleUserAction {
        override fun onAttachedToWindow() {}

        override fun onDetachedFromWindow() {}

        override fun onTap() {}
    }
}
