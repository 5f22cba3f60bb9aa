/*
 * Builds one category row from an inflated layout: a title, a see-all button and a horizontal
 * RecyclerView of cells. Window events, button clicks and each new row go to a
 * WallpapersViewUserAction, which is created when it is first used. That action sends the title,
 * colors and cells back through CategoryRowViewImpl into the internal fields below. Outside edit
 * mode the action is a WallpapersViewCategoryPresenter built from the services in AppGraph.
 */
package wallpapers.categoryrow

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import com.ralvalor.android.sdk.view_text_view_border.BorderTextView
import com.ralvalor.wallpaper.R

/**
 * The [FrameLayout] of a category row.
 *
 * <pre>row title is here                      SEE ALL BUTTON
 * RecyclerView[
 *     CELL(Wallpaper/Battery Watcher),
 *     CELL,
 *     ...,]
 * </pre>
 */
class CategoryRowView(context: Context) :
    FrameLayout(context, null, /* defStyleAttr= */ 0) {

  /**
   * These fields are internal so CategoryRowViewImpl can write to them, and they are all set
   * before any user action exists.
   */
  internal val rootView = inflate(context, R.layout.category_row_view, this)
  internal val titleView: TextView = rootView.findViewById(R.id.title_text_view)
  internal val buttonView: BorderTextView = rootView.findViewById(R.id.see_all_button)

  internal val contentAdapter = WallpapersViewAdapter()

  /**
   * The action is built late so the presenter receives a fully constructed view, and in edit mode
   * the no-op action leaves AppGraph untouched.
   */
  private val userActionLazy = lazy<WallpapersViewUserAction> {
    if (isInEditMode) {
      EmptyWallpapersViewUserAction()
    } else {
      WallpapersViewCategoryPresenter(
          CategoryRowViewImpl(this),
          AppGraph.Services.valmeVelRepository,
          AppGraph.Services.wallpaperEventTracker,
          AppGraph.Services.localizedStrings,
          AppGraph.Services.themeResourcesProvider,
          AppGraph.Services.wallpaperStack,
          AppGraph.Services.wallpaperRepository)
    }
  }

  private val userAction: WallpapersViewUserAction
      get() = userActionLazy.value

  init {
    val contentView = rootView.findViewById<RecyclerView>(R.id.content_recycler_view)
    contentView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    contentView.adapter = contentAdapter

    buttonView.setOnClickListener { userAction.onButtonClicked() }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    userAction.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    userAction.onDetachedFromWindow()
  }

  /**
   * The action ignores a row that equals the one it already shows.
   */
  fun setWallpapersViewCategoryRow(row: WallpapersViewCategoryRow) {
    userAction.onCategoryRowChanged(row)
  }
}
