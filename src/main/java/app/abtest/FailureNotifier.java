/*
 * Runnable that passes a stored exception to a callback's onFailure, on whichever thread executes
 * it.
 */
package app.abtest;

public final class FailureNotifier implements Runnable {
	public final AbTestClient.AbTestCallback callback;
	public final Exception error;

	public FailureNotifier(AbTestClient.AbTestCallback callback, IllegalStateException error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public final void run() {
		this.callback.onFailure(this.error);
	}
}
