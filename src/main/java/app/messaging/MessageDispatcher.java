package app.messaging;

import android.os.Handler;

import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik;

import java.util.ArrayList;
import java.util.Iterator;

import app.billing2.PurchaseError;

import app.thread.ThreadHelper;

import util.Preconditions;

/**
 * Forwards purchase errors to the registered listeners. A dispatch made outside the host's thread is posted
 * to the host's handler.
 */
public final class MessageDispatcher implements ErrorSink {

	public final ArrayList listeners = new ArrayList();

	public final ThreadHelper dispatchHost;

	public MessageDispatcher(ThreadHelper dispatchHost) {
		Preconditions.checkNotNull(dispatchHost);
		this.dispatchHost = dispatchHost;
	}


	/**
	 * Dispatches a PurchaseError built from the given
	 * ErrorCode and message to all the registered listeners.
	 *
	 * @param errorCode The ErrorCode of the error.
	 * @param message The PurchaseError message.
	 */
	public final void publish(final PurchaseError.ErrorCode errorCode, String message) {
		Preconditions.checkNotNull(message);
		// The error code's value goes on the first line and the given message on the second.
		String formattedMessage = errorCode.value + "\n" + message;
		Preconditions.checkNotNull(formattedMessage);

		dispatch(new PurchaseError(errorCode, formattedMessage));
	}

	public final void dispatch(final PurchaseError purchaseError) {
		Preconditions.checkNotNull(purchaseError);

		// Any other thread reposts this same call to the host's handler and returns, so listeners
		// are only iterated here on the host's thread.
		if (Thread.currentThread() != (Thread) this.dispatchHost.thread) {

			// Dispatch again on the host's thread
			Runnable task = new Runnable() {
				@Override
				public void run() {
					MessageDispatcher.this.dispatch(purchaseError);
				}
			};
			((Handler) this.dispatchHost.handler).post(task);
			return;
		}

		Iterator iterator = this.listeners.iterator();

		while (iterator.hasNext()) {
			SolleVik.Listener listener = (SolleVik.Listener) iterator.next();
			listener.onComplete();
		}
	}
}
