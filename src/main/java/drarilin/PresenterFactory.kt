package drarilin

import app.di.AppGraph
import com.ralvalor.wallpaper.ads_modal_fail_view.DrariLinFailView

/** Không lấy presenter từ DI Graph trong chế độ xem trước */
internal class PresenterFactory(private val view: DrariLinFailView) :
    () -> ModalPresenter {
    override fun invoke(): ModalPresenter {
        // True inside the layout editor, where AppGraph.current is not set up.
        val isPreview = view.isInEditMode
        // Init view adapter and presenter
        return if (isPreview) {
            NoOpModalPresenter()
        } else {
            val viewAdapter = DrariLinFailViewAdapter(view)
            // Throws a NullPointerException if AppGraph.current is null at this point.
            DrariLinFailPresenter(
                viewAdapter,
                AppGraph.current!!.rewardStateManager.value,
                AppGraph.current!!.localizedStrings.value,
                AppGraph.current!!.themeResourcesProvider.value,
            )
        }
    }
}
