package ads.modal

import android.app.Activity

interface ModalLifecycleListener {
    fun onAdClicked()

    /**
     * DrariLinPresenter registers its listeners here and removes them on detach.
     */
    fun onAttachedToWindow()

    fun onClose()

    fun onSubscribeClicked(activity: Activity)

    fun onDetachedFromWindow()

    fun onDismiss()

    fun refreshViews()
}
