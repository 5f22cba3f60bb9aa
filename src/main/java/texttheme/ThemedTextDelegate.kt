package texttheme

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.b_2

class ThemedTextDelegate : b_2() {
    /**
     * Claims only TextItem models.
     */
    override fun d(o: Any, items: List<*>?): Boolean {
        return o is TextItem
    }

    override fun c(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ThemedTextViewHolder(ThemedTextView(viewGroup.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        })
    }

    /**
     * The cast throws for any other holder type. No model data is bound; the view themes itself on
     * attach.
     */
    override fun e(model: Any, viewHolder: RecyclerView.ViewHolder, list: List<*>) {
        viewHolder as ThemedTextViewHolder
    }


    class ThemedTextViewHolder(viewHolder: ThemedTextView) : RecyclerView.ViewHolder(viewHolder)

}
