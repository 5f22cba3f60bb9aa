/*
 * Forwards every adapter call to the wrapped source unchanged: item count, view types, holder
 * creation, binding and holder lifecycle all go to source, so a position in this adapter equals
 * the same position in the source. The observer registered in init relays each source change
 * notification to this adapter, so a RecyclerView attached here sees the source's updates. The
 * Builder is the only way to create an instance, since the constructor is private.
 */
package com.ralvalor.sdk.adskit.nativead

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list adapter so native ad rows can stand between its items. The app loads no native ads
 * (nothing starts the native-ads module), so it shows the source adapter's items unchanged and
 * follows its change notifications.
 */
class NativeAdRecyclerViewAdapter private constructor(
    private val source: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Needed because the RecyclerView observes this adapter, not the source; without the
        // relay, changes made to the source would not reach the list.
        source.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            // Moves are relayed as a full data-set change rather than as a move; for example,
            // moving 3 items from position 0 to 10 triggers notifyDataSetChanged.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyDataSetChanged()
        })
    }

    /**
     * Counts match one to one since no rows are added; a source with 12 items gives 12 here.
     */
    override fun getItemCount(): Int = source.itemCount

    override fun getItemViewType(position: Int): Int = source.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        source.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        source.onBindViewHolder(holder, position)

    /**
     * The payload variant is forwarded too, so partial rebinds from notifyItemRangeChanged with a
     * payload reach source with their payloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        source.onBindViewHolder(holder, position, payloads)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = source.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = source.onViewDetachedFromWindow(holder)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = source.onViewRecycled(holder)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = source.onFailedToRecycleView(holder)

    /**
     * The ad layout and its view ids are kept for the ad rows.
     */
    class Builder(
        private val activity: Activity,
        source: RecyclerView.Adapter<*>,
        @LayoutRes private val layoutId: Int
    ) {
        // Erasure means this cast performs no check at run time; the holders passed to source
        // later are the ones source itself created in onCreateViewHolder.
        @Suppress("UNCHECKED_CAST")
        private val source = source as RecyclerView.Adapter<RecyclerView.ViewHolder>
        private var titleId = 0
        private var textId = 0
        private var iconImageId = 0
        private var callToActionId = 0
        private var privacyInformationIconImageId = 0
        private var fakeAds = false

        // Each setter returns the builder via apply, so calls chain, for example Builder(activity,
        // adapter, layout).setTitleId(a).setTextId(b).build().
        fun setTitleId(@IdRes id: Int) = apply { titleId = id }
        fun setTextId(@IdRes id: Int) = apply { textId = id }
        fun setIconImageId(@IdRes id: Int) = apply { iconImageId = id }
        fun setCallToActionId(@IdRes id: Int) = apply { callToActionId = id }
        fun setPrivacyInformationIconImageId(@IdRes id: Int) = apply { privacyInformationIconImageId = id }
        fun setFakeAds(fakeAds: Boolean) = apply { this.fakeAds = fakeAds }

        fun build(): NativeAdRecyclerViewAdapter = NativeAdRecyclerViewAdapter(source)
    }
}
