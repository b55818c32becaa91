/*
 * Exercises WorkQueue, a per-worker queue with one lastScheduledTask slot in front of a bounded
 * FIFO buffer, and the stealing check between two queues. Tasks are RunnableTasks whose context
 * decides whether they count as blocking, and their submission times decide whether a steal is
 * allowed yet.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorkQueueTest {

    /**
     * taskMode 1 marks a task as blocking for the buffer's counter.
     */
    private static final TaskContext BLOCKING = new TaskContext() {
        @Override public void afterExecute() {}
        @Override public int taskMode() { return 1; }
    };

    private static Task task(long submissionTime, TaskContext context) {
        return new RunnableTask(() -> {}, submissionTime, context);
    }

    @Test
    public void lastScheduledTaskIsPolledFirstThenTheBufferInOrder() {
        WorkQueue queue = new WorkQueue();
        Task first = task(0, NonBlockingContext.instance);
        Task second = task(0, NonBlockingContext.instance);
        Task third = task(0, NonBlockingContext.instance);
        assertNull(queue.addTask(first, false));
        assertNull(queue.addTask(second, false));
        assertNull(queue.addTask(third, true));
        assertEquals(2, queue.size());
        assertEquals(3, queue.totalSize());
        assertSame(second, queue.poll());
        assertSame(first, queue.poll());
        assertSame(third, queue.poll());
        assertNull(queue.poll());
        assertEquals(0, queue.totalSize());
    }

    @Test
    public void fullBufferHandsTheTaskBack() {
        WorkQueue queue = new WorkQueue();
        // The buffer takes 127 tasks; the 128th is handed back to the caller rather than queued.
        for (int i = 0; i < 127; i++) {
            assertNull(queue.addTask(task(0, NonBlockingContext.instance), true));
        }
        Task extra = task(0, NonBlockingContext.instance);
        assertSame(extra, queue.addTask(extra, true));
        assertEquals(127, queue.size());
    }

    @Test
    public void blockingTasksAreCountedInTheBuffer() {
        WorkQueue queue = new WorkQueue();
        queue.addTask(task(0, BLOCKING), true);
        assertEquals(1, queue.blockingTasksInBuffer);
        queue.pollBuffer();
        assertEquals(0, queue.blockingTasksInBuffer);
    }

    @Test
    public void stealingTakesAnOldLastTaskOnce() {
        WorkQueue victim = new WorkQueue();
        WorkQueue thief = new WorkQueue();
        Task old = task(0, NonBlockingContext.instance);
        victim.addTask(old, false);
        // -1 reports a successful steal: the victim's slot empties and the task lands in the
        // thief, so a second try finds nothing and gets -2.
        assertEquals(-1L, thief.tryStealLast(victim, false));
        assertNull(victim.lastScheduledTask);
        assertSame(old, thief.poll());
        assertEquals(-2L, thief.tryStealLast(victim, false));
    }

    @Test
    public void recentOrNonBlockingTasksAreNotStolen() {
        WorkQueue victim = new WorkQueue();
        WorkQueue thief = new WorkQueue();
        Task recent = task(System.nanoTime() + 1_000_000_000L, NonBlockingContext.instance);
        victim.addTask(recent, false);
        // Asking only for blocking tasks skips this non-blocking one with -2; without that filter
        // the task, stamped a second ahead of now, is too recent, so the call returns a positive
        // wait longer than the time resolution and leaves it in place.
        assertEquals(-2L, thief.tryStealLast(victim, true));
        long wait = thief.tryStealLast(victim, false);
        assertTrue(wait > WorkQueueConfig.WORK_STEALING_TIME_RESOLUTION_NS);
        assertSame(recent, victim.lastScheduledTask);
    }
}
