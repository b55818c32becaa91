package app.dispatch;

/**
 * An abstract task with an associated {@link TaskContext}.
 */
public abstract class Task implements Runnable {

    // Time at which the task has been submitted for execution.
    public long submissionTime = 0;

    /**
     * Defaults to the shared non-blocking context, so a task built without a context is never
     * counted as blocking.
     */
    public TaskContext taskContext = NonBlockingContext.instance;

    public Task() {
    }

    /**
     * Creates a task that will be executed within the specified context and will be submitted at the specified time.
     *
     * @param submissionTime the time at which the task was submitted for execution.
     * @param taskContext    the context within which this task will be executed
     */
    public Task(long submissionTime, final TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
