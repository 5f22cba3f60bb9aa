/*
 * Runnable that replays one setFlag call, so ToastPresenter can defer a toast onto its handler's
 * thread.
 */
package app.toast

internal class ToastTask(
    private val presenter: ToastPresenter,
    private val message: String,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        presenter.setFlag(message, flag)
    }
}
