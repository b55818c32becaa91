/*
 * Runs a reflectively found static method with the task context's context and stores its Long
 * result in the config.
 */
package app.proto.internal;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveMethodTask extends ReflectiveTask {
    public ReflectiveMethodTask(TaskContext taskContext, String className, String methodName, TaskConfig config, int index) {
        super(taskContext, className, methodName, config, index, 12);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // Presetting -1 leaves that value in place if invoke throws.
        this.config.resultValue = -1L;
        this.config.resultValue = (Long) this.method.invoke(null, this.taskContext.context);
    }
}
