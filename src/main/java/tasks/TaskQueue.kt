/*
 * Holds reconnect tasks in a fixed ring of 128 slots. producerIndex and consumerIndex count up
 * without bound and are masked with 127 to pick a slot, so int wraparound does not break the
 * arithmetic. offer fills the next slot, poll lets several consumers claim slots in order by
 * compare-and-set on consumerIndex, and pollAt removes the task at a given index if its blocking
 * mode matches. blockingTasksInBuffer counts queued tasks whose taskMode() is 1; it rises in offer
 * and falls whenever such a task is taken out.
 */
package tasks

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class TaskQueue {
    companion object {
        val lastScheduledTaskUpdater: AtomicReferenceFieldUpdater<TaskQueue, Any> = AtomicReferenceFieldUpdater.newUpdater(TaskQueue::class.java, Any::class.java, "lastScheduledTask")
        val producerIndexUpdater: AtomicIntegerFieldUpdater<TaskQueue> = AtomicIntegerFieldUpdater.newUpdater(TaskQueue::class.java, "producerIndex")
        val consumerIndexUpdater: AtomicIntegerFieldUpdater<TaskQueue> = AtomicIntegerFieldUpdater.newUpdater(TaskQueue::class.java, "consumerIndex")
        val blockingTasksInBufferUpdater: AtomicIntegerFieldUpdater<TaskQueue> = AtomicIntegerFieldUpdater.newUpdater(TaskQueue::class.java, "blockingTasksInBuffer")
    }

    @Volatile
    private var blockingTasksInBuffer: Int = 0

    @Volatile
    private var consumerIndex: Int = 0

    @Volatile
    private var lastScheduledTask: Any? = null

    @Volatile
    private var producerIndex: Int = 0

    /**
     * A free slot holds null. poll and pollAt free a slot by setting it back to null, and offer
     * waits for that.
     */
    val buffer: AtomicReferenceArray<ReconnectTask> = AtomicReferenceArray(128)

    /**
     * Returns null when the task was queued, or hands the same task back when the ring already
     * holds 127 tasks. Example: producerIndex 200 and consumerIndex 73 differ by 127, so the task
     * comes back; with 74 instead of 73 it goes into slot 200 and 127 = 72.
     */
    fun offer(task: ReconnectTask): ReconnectTask? {
        // Buffer is full: hand the task back to the caller
        while (producerIndex - consumerIndex == 127) {
            return task
        }
        // The task is counted before it is visible in its slot, so the count may briefly exceed
        // the blocking tasks a consumer can see.
        if (task.taskContext.taskMode() == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this)
        }
        // Only one thread may call offer at a time, because the slot comes from a plain read of
        // producerIndex rather than an atomic claim.
        var index: Int = producerIndex and 127
        // Wait until a consumer has cleared the slot
        while (true) {
            if (buffer.get(index) != null) {
                Thread.yield()
            } else {
                break
            }
        }
        // The slot is written before producerIndex advances, so poll never treats the index as
        // ready while its slot is still empty from this offer.
        buffer.lazySet(index, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    fun poll(): ReconnectTask? {
        while (true) {
            val cI: Int = consumerIndex
            // Equal indices mean the queue is empty; this check repeats on every retry.
            if (cI - producerIndex == 0) {
                return null
            }
            val index: Int = cI and 127
            // Winning the CAS gives this thread the slot; a thread that loses rereads
            // consumerIndex and tries the next slot.
            if (consumerIndexUpdater.compareAndSet(this, cI, cI + 1)) {
                val task: ReconnectTask? = buffer.getAndSet(index, null)
                // A null slot was already emptied by pollAt, so the claimed index is skipped and
                // polling moves on.
                if (task == null) {
                    continue
                } else {
                    if (task.taskContext.taskMode() == 1) {
                        blockingTasksInBufferUpdater.decrementAndGet(this)
                    }
                    return task
                }
            }
        }
    }

    /**
     * Takes the task at index i (masked with 127) only when whether its taskMode() is 1 matches
     * blocking. It returns null if the slot is empty, holds the other kind, or changes to another
     * task during the attempt. consumerIndex is not moved, so poll later finds this slot empty and
     * skips it.
     */
    fun pollAt(i: Int, blocking: Boolean): ReconnectTask? {
        var index: Int = i and 127
        val bufferAt: ReconnectTask? = buffer.get(index)
        if (bufferAt == null || (bufferAt.taskContext.taskMode() == 1) != blocking) {
            return null
        }
        // Retries the compare-and-set while the slot still holds the same task.
        while (true) {
            if (buffer.compareAndSet(index, bufferAt, null)) {
                break
            }
            var bufferAt2: ReconnectTask? = buffer.get(index)
            if (bufferAt2 == null) {
                return null
            }
            if (bufferAt2 !== bufferAt) {
                return null
            }
        }
        if (blocking) {
            blockingTasksInBufferUpdater.decrementAndGet(this)
        }
        return bufferAt
    }
}
