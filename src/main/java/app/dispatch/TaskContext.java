package app.dispatch;

// Context in which a task is executed.
public interface TaskContext {

    // Is called after the task is executed.
    public void afterExecute();

    // Returns the execution mode of this task; 1 marks a blocking task.
    public int taskMode();
}
