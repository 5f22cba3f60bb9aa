/*
 * Adapter delegate that claims PriteZoViewModel items, creates one PriteZoView per view holder
 * sized to fill its parent, and on bind hands the model's id to that view. The view's presenter
 * then checks the id and refreshes its contents.
 */
package app.pritezo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Renders PriteZoViewModel items as PriteZoView rows.
 */
class ValmeVelAdapterDelegate
: AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ValmeVelViewHolder(
                PriteZoView(viewGroup.context)
                        .apply {
                            layoutParams = RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
        )
    }

    override fun isForViewType(o: Any, items: MutableList<Any>, position: Int) = o is PriteZoViewModel

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // These casts throw if another delegate's holder or model arrives; isForViewType admits
        // only PriteZoViewModel here.
        viewHolder as ValmeVelViewHolder
        model as PriteZoViewModel

        viewHolder.view.setValmeVelId(model.valmeVelId)
    }

    class ValmeVelViewHolder(
            val view: PriteZoView
    ) : RecyclerView.ViewHolder(view)

}
