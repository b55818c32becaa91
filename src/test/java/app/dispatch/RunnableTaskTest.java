/*
 * Checks that a RunnableTask runs its block and then its context's afterExecute hook, even when
 * the block throws, and how it prints itself; a recording TaskContext appends to a shared call
 * list that each test inspects.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RunnableTaskTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * A minimal context whose afterExecute records "after" and whose toString supplies the "ctx"
     * part of the description.
     */
    private final TaskContext context = new TaskContext() {
        @Override public void afterExecute() { calls.add("after"); }
        @Override public int taskMode() { return 0; }
        @Override public String toString() { return "ctx"; }
    };

    @Test
    public void runsTheBlockThenAfterExecute() {
        new RunnableTask(() -> calls.add("block"), 5, context).run();
        assertEquals(List.of("block", "after"), calls);
    }

    @Test
    public void afterExecuteRunsWhenTheBlockThrows() {
        try {
            // The exception must still reach the caller, with afterExecute already run.
            new RunnableTask(() -> { throw new IllegalStateException("boom"); }, 5, context).run();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(List.of("after"), calls);
        }
    }

    @Test
    public void describesBlockTimeAndContext() {
        Runnable block = () -> {};
        String text = new RunnableTask(block, 7, context).toString();
        assertTrue(text, text.startsWith("Task["));
        // The block appears as its class name, "@" and its identity hash in hex, then the
        // submission time and the context.
        assertTrue(text, text.contains("@" + Integer.toHexString(System.identityHashCode(block)) + ", 7, ctx]"));
    }
}
