/*
 * Compound view holding a divider, a count label, a horizontal strip of favorites and a button
 * that opens the full favorites list. Window attach, window detach and button clicks are forwarded
 * to a FavoritesUserAction built lazily by FavoritesUserActionFactory. That action updates this
 * view through the public child views and the adapter.
 */
package app.favorites

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.android.sdk.view_text_view_border.BorderTextView
import com.ralvalor.wallpaper.R

class FavoritesCountView(context: Context) : FrameLayout(context) {

  private val root = View.inflate(context, R.layout.view_favorite_count, this)
  val divider = root.findViewById<View>(R.id.divider)
  val label = root.findViewById<TextView>(R.id.label_farovite_count)
  val button = root.findViewById<BorderTextView>(R.id.button_favorites)
  val adapter: ContentAdapter
  /**
   * Created on first use rather than during construction, so the factory receives a fully
   * initialized view.
   */
  private val userAction by lazy(FavoritesUserActionFactory(this))

  init {
    adapter = ContentAdapter()
    root.findViewById<RecyclerView>(R.id.favorites_recyclerview).apply {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      // Qualified with this@ because inside apply the bare name would refer to the RecyclerView's
      // own adapter property.
      adapter = this@FavoritesCountView.adapter
    }
    button.setOnClickListener { onButtonClick() }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    userAction.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    userAction.onDetachedFromWindow()
  }

  private fun onButtonClick() = userAction.openFavorites()
}
