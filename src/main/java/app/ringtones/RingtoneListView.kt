/*
 * Inflates the ringtone layout and attaches a horizontal recycler to its adapter. The attach
 * listener comes from a lazy holder, so the presenter and its app graph lookups are created
 * through RingtoneViewProvider only when first read, on attach.
 */
package app.ringtones

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lazy.Lazy2
import app.lazy.LazyFactory
import com.ralvalor.wallpaper.R

class RingtoneListView(context: Context) : FrameLayout(context, null, 0) {

    val root:View
    val adapter: RingtoneListAdapter
    private val userAction: RingtoneAttachListener
        get() = userActionHolder.value

    val userActionHolder: Lazy2<RingtoneAttachListener>

    init {
        // Inflating with this view as parent attaches the layout, so root is this view itself.
        root = View.inflate(context, R.layout.ringtone_main_view, this)

        adapter = RingtoneListAdapter()
        userActionHolder = LazyFactory.create(RingtoneViewProvider(this))

        // The layout must contain a RecyclerView with this id, or the cast fails.
        val recyclerView = root.findViewById<View>(R.id.adapter_root) as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after the framework's own attach handling, so the listener sees a view already in
        // its window.
        userAction.onAttachedToWindow()
    }
}
