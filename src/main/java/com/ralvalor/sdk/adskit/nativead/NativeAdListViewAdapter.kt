/*
 * Wraps another ListAdapter so a ListView can show it through this adapter, answering every count,
 * item, id, enabled and view query by passing it straight to the wrapped adapter. At construction
 * an inner observer is registered on the wrapped adapter, so its change and invalidation events
 * are re-sent to whatever observes this adapter. Instances come only from the nested Builder,
 * which checks its inputs and then constructs the wrapper. Calling destroy detaches the observer
 * and ends that forwarding.
 */
package com.ralvalor.sdk.adskit.nativead

import android.app.Activity
import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListAdapter
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.ralvalor.sdk.adskit.internal.precondition.Precondition

/**
 * The constructor is private, so Builder.build is the only way to create one.
 */
class NativeAdListViewAdapter private constructor(private val originalAdapter: ListAdapter) : BaseAdapter() {
    fun loadAds(unitId: String?) {
    }

    fun clearAds() {
    }

    /**
     * Undoes the registration made in init; after this call, changes to the wrapped adapter no
     * longer reach views attached to this adapter.
     */
    fun destroy() {
        originalAdapter.unregisterDataSetObserver(dataSetObserver)
    }

    override fun getCount(): Int {
        return originalAdapter.count
    }

    override fun areAllItemsEnabled(): Boolean {
        return originalAdapter.areAllItemsEnabled()
    }

    override fun isEnabled(position: Int): Boolean {
        return originalAdapter.isEnabled(position)
    }

    override fun getItem(position: Int): Any? {
        return originalAdapter.getItem(position)
    }

    override fun getItemId(position: Int): Long {
        return originalAdapter.getItemId(position)
    }

    override fun hasStableIds(): Boolean {
        return originalAdapter.hasStableIds()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return originalAdapter.getView(position, convertView, parent)
    }

    override fun getItemViewType(position: Int): Int {
        return originalAdapter.getItemViewType(position)
    }

    override fun getViewTypeCount(): Int {
        return originalAdapter.viewTypeCount
    }

    override fun isEmpty(): Boolean {
        return originalAdapter.isEmpty
    }

    /**
     * The activity and the wrapped adapter are checked for null at creation, so a bad argument
     * fails here and not later in build.
     */
    class Builder(activity: Activity, private val originalAdapter: ListAdapter, @LayoutRes layoutRes: Int) {
        init {
            Precondition.checkNotNull(activity)
            Precondition.checkNotNull(originalAdapter)
        }

        fun setIconImageId(@IdRes iconImageId: Int): Builder {
            return this
        }

        fun setPrivacyInformationIconImageId(@IdRes privacyInformationIconImageId: Int): Builder {
            return this
        }

        fun setCallToActionId(@IdRes callToActionId: Int): Builder {
            return this
        }

        fun setFakeAds(fakeAds: Boolean): Builder {
            return this
        }

        fun setMainImageId(@IdRes mainImageId: Int): Builder {
            return this
        }

        fun setTitleId(@IdRes titleId: Int): Builder {
            return this
        }

        fun setTextId(@IdRes textId: Int): Builder {
            return this
        }

        fun build(): NativeAdListViewAdapter {
            return NativeAdListViewAdapter(originalAdapter)
        }
    }

    /**
     * Re-raises the wrapped adapter's events on this adapter, so a ListView bound to the wrapper
     * refreshes when the underlying data changes.
     */
    private inner class InternalDataSetObserver : DataSetObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onInvalidated() {
            notifyDataSetInvalidated()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so this property
     * must stay above the init block that registers it, or a null observer would be registered.
     */
    private val dataSetObserver = InternalDataSetObserver()

    init {
        originalAdapter.registerDataSetObserver(dataSetObserver)
    }
}
