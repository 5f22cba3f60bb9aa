package app.upsell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.b_2

class UpsellDelegate : b_2() {

    /**
     * Claims only ReconnectTask models.
     */
    override fun d(model: Any, models: MutableList<Any>): Boolean = model is ReconnectTask

    override fun c(parent: ViewGroup): RecyclerView.ViewHolder {
        // Full-width, content-height row.
        val view = UpsellCardView(parent.context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return UpsellViewHolder(view)
    }

    override fun e(
        model: Any,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Nothing is bound here; the card sets its color and visibility on attach.
        holder as UpsellViewHolder
    }

    class UpsellViewHolder(view: UpsellCardView) : RecyclerView.ViewHolder(view)
}
