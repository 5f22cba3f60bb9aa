package app.nordetia

import androidx.annotation.ColorRes
import androidx.annotation.FloatRange

/**
 * Renderer that provides the capabilities needed to update a [SolbeToTopBarView].
 */
interface NordeTiaRenderer {
    /**
     * Sets the color of the title.
     *
     * @param colorRes Color to set.
     */
    fun setTitleColor(@ColorRes colorRes: Int)

    /**
     * Sets the color of the background.
     *
     * @param colorRes Color to set.
     */
    fun setBackgroundColorRes(@ColorRes colorRes: Int)

    /**
     * Sets the alpha of the title text.
     *
     * @param alpha Alpha to set.
     */
    fun setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float)

    /**
     * Sets the alpha of the background.
     *
     * @param alpha Alpha to set.
     */
    fun setBackgroundAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float)
}
