/*
 * Shows one row of the dislike survey and forwards its events to a lazily built presenter.
 * setViewModel passes the element through the presenter to DislikeElementPresenter, which fills
 * the label and icon and records selectedElement. Each window attach applies the theme the same
 * way and records selectedTheme. A click on the row flips the expanded state and the checkbox,
 * retints the box and reports the choice through the presenter.
 */
package app.dislike2

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import app.di2.AppDependencies
import dislike.DislikeSurveyElement
import dislike.Theme
import com.ralvalor.wallpaper.R

internal class DislikeItemView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * With a non-null root, inflate attaches the layout to this view and returns this view, so
     * container is the row itself and the click listener covers all of it.
     */
    val container: View = inflate(context, R.layout.view_dislike_item, this)
    internal val checkBox: CheckBox = findChild(R.id.dislike2_item_checkbox)
    internal val labelView: TextView = findChild(R.id.dislike2_item_textview)
    internal val arrowView: View = findChild(R.id.dislike2_item_arrow_open)
    internal val expandedView: View = findChild(R.id.dislike2_item_root_collapsed)
    internal val iconView: ImageView = findChild(R.id.dislike2_item_icon)
    /**
     * Built on the first of setViewModel, window attach or click. Outside edit mode the !! calls
     * throw if AppDependencies.instance is still null at that moment.
     */
    private val userAction: DislikeSurveyPresenter by lazy {
        if (isInEditMode) {
            EmptySurveyPresenter()
        } else {
            DefaultDislikeSurveyPresenter(
                AppDependencies.instance!!.repositoryLazy.value,
                DislikeElementPresenter(this),
                AppDependencies.instance!!.settingsLazy.value)
        }
    }
    /**
     * Both fields are written by DislikeElementPresenter and read by toggleSelection on each
     * click.
     */
    var selectedElement: DislikeSurveyElement? = null
    var selectedTheme: Theme? = null

    init {
        container.setOnClickListener {
            toggleSelection(this@DislikeItemView)
        }
    }

    private fun <T : View> findChild(@IdRes id: Int): T {
        return container.findViewById(id)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    fun setViewModel(dislikeSurveyElement: DislikeSurveyElement) {
        userAction.bindElement(dislikeSurveyElement)
    }

    companion object {
    private fun toggleSelection(view: DislikeItemView) {
        val arrowView = view.arrowView
        val expandedView = view.expandedView

        // arrowView.isSelected holds the expanded state. The arrow stays visible either way, and
        // only expandedView is shown or hidden. On a fresh row, one click expands the row and
        // checks the box, and a second click collapses it and unchecks the box.
        val isSelected = arrowView.isSelected

        if (!isSelected) {
            arrowView.isSelected = true
            arrowView.visibility = View.VISIBLE
            expandedView.visibility = View.VISIBLE
        } else {
            arrowView.isSelected = false
            arrowView.visibility = View.VISIBLE
            expandedView.visibility = View.GONE
        }

        val checkBox = view.checkBox
        // Unchecking reports onElementDeselected and checking reports onElementSelected. Nothing
        // is reported before an element is bound, and the tint is left alone until a theme has
        // been applied.
        if (checkBox.isChecked) {
            checkBox.isChecked = false
            view.selectedElement?.let {
                view.userAction.onElementDeselected(it)
            }
            view.selectedTheme?.let {
                val onSurfaceVariant = ContextCompat.getColor(view.context, it.onSurfaceColorRes)
                checkBox.buttonTintList = ColorStateList.valueOf(onSurfaceVariant)
            }
        } else {
            checkBox.isChecked = true
            view.selectedElement?.let {
                view.userAction.onElementSelected(it)
            }
            view.selectedTheme?.let {
                val primary = ContextCompat.getColor(view.context, it.primaryColorRes)
                checkBox.buttonTintList = ColorStateList.valueOf(primary)
            }
        }
    }
}
}
