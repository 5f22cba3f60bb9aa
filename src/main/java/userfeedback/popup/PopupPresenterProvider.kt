/*
 * Builds the popup's listener on demand. In edit mode it returns a NoOpPopupEventListener and
 * touches no app dependencies. Otherwise it builds a PopupPresenter from AppDependencies.instance,
 * which must be set by then or !! throws.
 */
package userfeedback.popup

import app.di2.AppDependencies
import com.ralvalor.sdk.userfeedback.internal.popup_view.PopupView

class PopupPresenterProvider(private val popupView: PopupView) : () -> PopupEventListener {
    override operator fun invoke(): PopupEventListener =
        if (popupView.isInEditMode) NoOpPopupEventListener() else PopupPresenter(
            AppDependencies.instance!!.storageLazy.value,
            AppDependencies.instance!!.imageLoaderLazy.value,
            AppDependencies.instance!!.decoderLazy.value,
            PopupViewImpl(popupView),
            AppDependencies.instance!!.syncLazy.value,
            AppDependencies.instance!!.cacheLazy.value
        )
}
