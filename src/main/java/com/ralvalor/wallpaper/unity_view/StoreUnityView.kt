/*
 * Inflates view_store_unity_view into itself at construction and adds no behavior of its own.
 */
package com.ralvalor.wallpaper.unity_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.Keep
import com.ralvalor.wallpaper.R

@Keep
class StoreUnityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_store_unity_view, this)
    }
}
