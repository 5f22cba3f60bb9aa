/*
 * Custom row view that inflates ringtone_row_view_v2 into itself, exposes its child views to
 * RingtoneRowPresenter, and forwards taps, binding and window attach and detach to a
 * RingtoneRowUserAction. That action object is created lazily on first use:
 * RingtoneRowPresenterImpl wired from AppGraph at runtime, or EmptyRingtoneRowPresenter in edit
 * mode. Each row owns its presenter, so a row recycled by RecyclerView keeps it and is simply
 * rebound through setRingtoneRowViewModel.
 */
package ringtone2

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class RingtoneRowView(context: Context): FrameLayout(
    context,
    null,
    0) {

    /**
     * Declared before the lookups because property initializers run in order and findRowView reads
     * root.
     */
    val root: View = View.inflate(
        context,
        R.layout.ringtone_row_view_v2,
        this)

    val rowContainer: View = findRowView(R.id.ringtone_row_clickable_container)

    val icon: ImageView = findRowView(R.id.ringtone_row_icon)

    val titleText: TextView = findRowView(R.id.ringtone_row_title)

    val subtitleText: TextView = findRowView(R.id.ringtone_row_subtitle)

    val subtitleCard: CardView = findRowView(R.id.ringtone_row_subtitle_card)

    val titleBadgeText: TextView = findRowView(R.id.ringtone_row_title_badge_text)

    val playCard: CardView = findRowView(R.id.ringtone_row_play_card)

    val pauseCard: CardView = findRowView(R.id.ringtone_row_pause_card)

    val playIcon: ImageView = findRowView(R.id.ringtone_row_play_icon)

    val pauseIcon: ImageView = findRowView(R.id.ringtone_row_pause_icon)

    val favoriteIcon: ImageView = findRowView(R.id.ringtone_row_favorite_icon)

    val stopCard: CardView = findRowView(R.id.ringtone_row_stop_card)

    val progressBar: ProgressBar = findRowView(R.id.ringtone_row_progress_bar)

    private val userAction by lazy {
        // isInEditMode is true in layout previews; there no AppGraph service is touched.
        if (!isInEditMode) {
            RingtoneRowPresenterImpl(
                RingtoneRowPresenter(this),
                AppGraph.Services.promptController,
                AppGraph.Services.tabSelector,
                AppGraph.Services.wallpaperEventTracker,
                AppGraph.Services.fullVersionManager,
                AppGraph.instance!!.ringtoneAudioDownloaderManager.value,
                AppGraph.instance!!.ringtoneAudioPlayerManager.value,
                AppGraph.instance!!.ringtoneRepository.value,
                AppGraph.Services.storeManager,
                AppGraph.Services.themeResourcesProvider)
        } else {
            EmptyRingtoneRowPresenter()
        }
    }

    init {
        // Row container tap goes to onDismissed, play card to onRowClicked, pause card to
        // onPlayStateChanged.
        rowContainer.setOnClickListener { onRowTapped() }
        playCard.setOnClickListener { onPlayTapped(context) }
        pauseCard.setOnClickListener { onPauseTapped() }
    }

    fun <T: View> findRowView(
        @IdRes viewId: Int,
    ): T {
        // T is inferred from the declared type of the field being initialized.
        val view: T = root.findViewById(viewId)
        return view
    }

    fun setRingtoneRowViewModel(
        content: RingtoneRowViewModel,
    ) {
        userAction.setRowViewModel(content)
    }

    fun onRowTapped() {
        userAction.onDismissed()
    }

    fun onPlayTapped(context: Context) {
        // Requires the view's context to be an Activity, since the store screen is opened from it.
        userAction.onRowClicked(context as Activity)
    }

    fun onPauseTapped() {
        userAction.onPlayStateChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After super, so the presenter registers its listeners only once the view is attached.
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
