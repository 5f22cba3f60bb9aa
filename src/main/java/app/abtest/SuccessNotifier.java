/*
 * Runnable that passes a stored assignment to a callback's onSuccess; RemoteAbTestClient posts it
 * to the main-thread Handler to meet the @MainThread contract.
 */
package app.abtest;

public final class SuccessNotifier implements Runnable {
	public final AbTestClient.AbTestCallback callback;
	public final AbTestAssignment assignment;

	public SuccessNotifier(AbTestClient.AbTestCallback callback, AbTestAssignment assignment) {
		this.callback = callback;
		this.assignment = assignment;
	}

	@Override
	public final void run() {
		this.callback.onSuccess(this.assignment);
	}
}
