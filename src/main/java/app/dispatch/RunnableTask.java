package app.dispatch;

import kotlinx.coroutines.DebugStringsKt;

/* Task wrapper for a regular Runnable block of code */
public final class RunnableTask extends Task {

    public final Runnable block;

    /**
     * Wraps a runnable block with a context and timestamp.
     *
     * @param block          runnable code block
     * @param submissionTime Time at which the task has been submitted for execution
     * @param taskContext    The context under which this runnable should be executed
     */
    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        // afterExecute runs even when the block throws; the exception still propagates after it.
        try {
            block.run();
        } finally {
            taskContext.afterExecute();
        }
    }

    /**
     * Renders as Task[block@block, submissionTime, taskContext].
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Task[");
        builder.append(DebugStringsKt.getClassSimpleName(block)).append('@').append(DebugStringsKt.getHexAddress(block));
        builder.append(", ").append(submissionTime).append(", ").append(taskContext).append(']');
        return builder.toString();
    }
}
