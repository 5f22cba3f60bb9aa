package themecolor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.b_2

class ThemeColorAdapter : b_2() {

    class ColorViewHolder(themeColorView: ThemeColorView) : RecyclerView.ViewHolder(themeColorView)

     /**
      * Returns true only for ReconnectTask items; the list argument is not consulted.
      */
     override fun d(o: Any, list: List<Any?>): Boolean = when(o) {
        is ReconnectTask -> true
        else -> false
     }

    override fun c(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val themeColorView = ThemeColorView(viewGroup.context)
        // Full width and content height; params are set here because the view is built in code,
        // without a parent.
        themeColorView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ColorViewHolder(themeColorView)
    }

    override fun e(model: Any, viewHolder: RecyclerView.ViewHolder, list: List<Any>) {
    }
}
