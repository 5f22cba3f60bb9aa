/*
 * Picks the presenter for a RingtoneView: a no-op in the layout editor, otherwise a
 * RingtonePresenter wired to the app graph. As a Function0 it can be called like a lambda, and
 * each call builds a new presenter.
 */
package ringtone3

import app.di.AppGraph
import com.ralvalor.wallpaper.ringtone_view.RingtoneView

/**
 * Creates the ringtone presenter, or a no-op one in the layout editor.
 */
internal class RingtonePresenterFactory(
    private val ringtoneView: RingtoneView
) : Function0<RingtoneViewPresenter> {

    override operator fun invoke() = ringtoneView.run {
        // AppGraph.current must be set; otherwise the first !! throws NullPointerException.
        if (isInEditMode) EmptyRingtoneViewPresenter() else RingtonePresenter(
            listView = RingtoneListViewImpl(ringtoneView = this),
            mainActivityPageCurrentManager = AppGraph.current!!.pageNavigator.value,
            ringtoneFilterCurrentManager = AppGraph.current!!.ringtoneSelectionStore.value,
            ringtoneRepository = AppGraph.current!!.ringtoneRepository.value,
            ringtoneViewScrollManager = AppGraph.current!!.ringtoneViewScrollManager.value
        )
    }
}
