/*
 * Every callback returns Unit and does nothing, so the layout editor preview registers no
 * listeners and calls no services.
 */
package ads.modal

import android.app.Activity

/** Listener used in Android Studio Layout editor. */
class NoOpModalListener : ModalLifecycleListener {
    override fun onClose() = Unit

    override fun onDismiss() = Unit

    override fun onSubscribeClicked(activity: Activity) = Unit

    override fun refreshViews() = Unit

    override fun onAdClicked() = Unit

    override fun onAttachedToWindow() = Unit

    override fun onDetachedFromWindow() = Unit
}
