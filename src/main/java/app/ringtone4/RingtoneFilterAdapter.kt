package app.ringtone4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ringtone3.RingtoneFilter
import j7.b_2

class RingtoneFilterAdapter : b_2() {

    override fun c(
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = RingtoneFilterItemView(viewGroup.context).apply {
            // Width wraps the item's content while height matches the parent list.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT,
            )
        }

        return FilterViewHolder(view)
    }

    override fun d(
        o: Any,
        list: List<Any>?
    ): Boolean {
        // Only RingtoneFilter models are accepted, which lets e cast the model without a check.
        return o is RingtoneFilter
    }

    override fun e(
        model: Any,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>?
    ) {
        // c only ever creates FilterViewHolder, so this cast matches its holders.
        val holder = viewHolder as FilterViewHolder
        val view = holder.view

        val filter = model as RingtoneFilter

        view.setRingtoneFilter(filter)
    }

    class FilterViewHolder(
        val view: RingtoneFilterItemView
    ) : RecyclerView.ViewHolder(view)

}
