/*
 * Plugs ThemeColorHeader items into an adapter-delegates RecyclerView adapter and creates a
 * full-width ThemeColorView for each one. The view sets its own title color when it is attached,
 * so the bind step has nothing to copy from the model.
 */
package themecolor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ThemeColorAdapter : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * A plain holder that keeps only the view as itemView.
     */
    class ColorViewHolder(themeColorView: ThemeColorView) : RecyclerView.ViewHolder(themeColorView)

     /**
      * Returns true only for ThemeColorHeader items; the list argument is not consulted.
      */
     override fun isForViewType(o: Any, list: MutableList<Any>, position: Int): Boolean = when(o) {
        is ThemeColorHeader -> true
        else -> false
     }

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // The view is built in code rather than inflated into the parent, so its layout params
        // must be set here.
        val themeColorView = ThemeColorView(viewGroup.context)
        // MATCH_PARENT width with WRAP_CONTENT height makes each row span the list width and size
        // its height to its content.
        themeColorView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ColorViewHolder(themeColorView)
    }

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
    }
}
