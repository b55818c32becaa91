package app.dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A fixed-size queue of tasks for a worker, with a separate slot for the last scheduled task.
 */
public final class WorkQueue {

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");

    /**
     * 128 slots with indices masked by 127; offerBuffer accepts at most 127 tasks.
     */
    public final AtomicReferenceArray<Task> buffer = new AtomicReferenceArray<Task>(128);

    /**
     * The last scheduled task, kept outside the buffer until the next one replaces it.
     */
    public volatile Object lastScheduledTask = null;

    /**
     * Tail of the work queue.
     */
    public volatile int producerIndex = 0;

    /**
     * Head of the work queue.
     */
    public volatile int consumerIndex = 0;

    /**
     * Number of blocking tasks in the buffer.
     */
    public volatile int blockingTasksInBuffer = 0;


    /**
     * Tries stealing the last scheduled task of the given [targetQueue] into this queue.
     * @return -1 if a task was stolen, -2 if there is nothing to steal,
     * otherwise the nanoseconds to wait before trying again.
     */
    public final long tryStealLast(WorkQueue targetQueue, boolean stealOnlyBlockingTasks) {
        // Repeats only when the compare-and-set loses to another thread changing the target's last
        // slot.
        while (true) {
            Task previous = (Task)targetQueue.lastScheduledTask;
            if (previous == null) return -2L;
            if (stealOnlyBlockingTasks && previous.taskContext.taskMode() != 1) {
                return -2L;
            }
            if (WorkQueueConfig.dispatcher == null) {
                throw null;
            }
            // A task scheduled too recently is not stolen yet
            long time = System.nanoTime() - previous.submissionTime;
            long resolution = WorkQueueConfig.WORK_STEALING_TIME_RESOLUTION_NS;
            // Example: with a resolution of 100000 ns and a task 30000 ns old, this returns 70000.
            if (time < resolution) {
                return resolution - time;
            }
            // Succeeds only if the target still holds this same task, so one thief at most gets
            // it. The stolen task then takes this queue's last slot.
            if (lastScheduledTaskUpdater.compareAndSet(targetQueue, previous, null)) {
                addTask(previous, false);
                return -1L;
            }
        }
    }

    public final Task pollBuffer() {
        while (true) {
            int tailLocal = consumerIndex;
            // The int indices may wrap; their difference still gives the count.
            if (tailLocal - producerIndex == 0) return null;
            int index = tailLocal & 127;
            // The slot is claimed before it is read; losing the race means another consumer took
            // it, so retry.
            if (consumerIndexUpdater.compareAndSet(this, tailLocal, tailLocal + 1)) {
                Task element = buffer.getAndSet(index, null);
                if (element == null) {
                    continue;
                }
                boolean isBlocking = (element.taskContext.taskMode() == 1);
                if (isBlocking) {
                    // Keeps the counter in step with the increment in offerBuffer.
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return element;
            }
        }
    }

    public final int size() {
        // Two separate volatile reads, so the result can be stale while other threads work on the
        // queue.
        return producerIndex - consumerIndex;
    }

    public final Task offerBuffer(Task task) {
        boolean isBlocking = (task.taskContext.taskMode() == 1);
        // Full at 127; the task is handed back to the caller rather than stored.
        if (size() == 127) return task;
        // Update counter before publication
        if (isBlocking) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }

        int index = producerIndex & 127;
        while (buffer.get(index) != null) {
            // Another worker has not yet finished taking the task out of this slot
            Thread.yield();
        }
        // The slot is written before producerIndex moves, so consumers see the task before they
        // can reach its index.
        buffer.lazySet(index, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    /**
     * Returns null once stored, otherwise the task that did not fit. With onlyLIFO the last slot
     * is bypassed.
     */
    public final Task addTask(Task task, boolean onlyLIFO) {
        if (onlyLIFO) {
            // Put into the buffer
            return offerBuffer(task);
        }

        // Try to add to the lastScheduledTask
        Task previous = (Task)lastScheduledTaskUpdater.getAndSet(this, task);
        if (previous != null) {
            // Put into the buffer if replaced
            return offerBuffer(previous);
        }
        return null;
    }

    /**
     * Returns the current size of this queue, counting the last scheduled task.
     */
    public final int totalSize() {
        // Counts the last slot as one extra task when it is occupied.
        return lastScheduledTask != null ? size() + 1 : size();
    }


    /** Takes the last scheduled task, or else the next task from the buffer */
    public final Task poll() {
        // The last slot is taken first; the atomic swap gives it to one poller only.
        Task result = (Task)lastScheduledTaskUpdater.getAndSet(this, null);
        return result != null ? result : pollBuffer();
    }
}
