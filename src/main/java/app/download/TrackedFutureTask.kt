package app.download

import java.util.concurrent.FutureTask

/**
 * FutureTask that decrements the number of pending tasks of [manager] once it is done.
 */
class TrackedFutureTask(private val manager: FileDownloadManager, worker: Runnable) :
    FutureTask<Void?>(worker, null) {

    /**
     * Runs exactly once per task, whether it finished, threw or was cancelled. Each submitted task
     * therefore releases one pending count.
     */
    override fun done() {
        super.done()
        if (manager.pendingTasks.decrementAndGet() < 0) throw IllegalStateException("nb pending tasks should never be negative")
    }
}
