package cardtheme

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.b_2

class ThemedCardDelegate : b_2() {
    /**
     * Claims only CardItem models.
     */
    override fun d(o: Any, items: List<*>?): Boolean {
        return o is CardItem
    }

    override fun c(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ThemedCardViewHolder(ThemedCardView(viewGroup.context).apply {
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
        viewHolder as ThemedCardViewHolder
    }


    class ThemedCardViewHolder(viewHolder: ThemedCardView) : RecyclerView.ViewHolder(viewHolder)

}
