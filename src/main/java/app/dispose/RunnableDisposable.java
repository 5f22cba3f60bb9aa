/*
 * Cancels a task posted to the owner's handler. Handler.removeCallbacks drops every pending
 * posting of that exact Runnable instance, but a run already in progress or finished is
 * unaffected.
 */
package app.dispose;

import app.concurrent.Disposable;

public final class RunnableDisposable implements Disposable {

    public final ErrorCallbackRunnable owner;
    public final Runnable task;

    public RunnableDisposable(ErrorCallbackRunnable owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    // Disposable

    /**
     * Removes the pending task from the owner's handler.
     */
    @Override
    public void dispose() {
        owner.handler.removeCallbacks(task);
    }
}
