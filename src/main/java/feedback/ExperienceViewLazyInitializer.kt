/*
 * Acts as a function object that builds the view's lifecycle listener. In edit mode it returns a
 * no-op listener. Otherwise it returns a presenter wired to the `AppDependencies` singletons.
 */
package feedback

import com.ralvalor.sdk.userfeedback.internal.experience.ExperienceView
import app.di2.AppDependencies

/**
 * Creates the listener of an [ExperienceView], a no-op one in edit mode.
 */
class ExperienceViewLazyInitializer(
    private val view: ExperienceView
) : () -> ExperienceLifecycleListener {

    override fun invoke(): ExperienceLifecycleListener {
        // Edit mode never touches `AppDependencies`, so the view can render without the app graph
        // set up.
        return if (view.isInEditMode) {
            NoOpExperienceListener()
        } else {
            // Each `!!` throws a NullPointerException if `AppDependencies.instance` is unset.
            // Reading `.value` forces each lazy dependency to be created here.
            ExperiencePresenter(
                context = view.context,
                dismissManager = AppDependencies.instance!!.storageLazy.value,
                reviewManager = AppDependencies.instance!!.decoderLazy.value,
                themeListener = ExperienceViewStateUpdater(view),
                themeManager = AppDependencies.instance!!.settingsLazy.value
            )
        }
    }
}
