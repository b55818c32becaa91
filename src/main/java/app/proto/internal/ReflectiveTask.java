/*
 * Resolves the target method once, in the constructor, by class name and a single Context
 * parameter. It then makes the method accessible, so non-public methods can be called. A missing
 * class or method makes construction fail with IllegalArgumentException. Subclasses implement
 * execute, which may throw the reflection exceptions; config, index and taskId are stored for
 * their use.
 */
package app.proto.internal;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A task that calls a static method, named by class and method, that takes a Context. */
public abstract class ReflectiveTask {
    protected final TaskContext taskContext;
    protected final TaskConfig config;
    protected final int index;
    protected final int taskId;
    protected final Method method;

    protected ReflectiveTask(TaskContext taskContext, String className, String methodName, TaskConfig config, int index, int taskId) {
        this.taskContext = taskContext;
        this.config = config;
        this.index = index;
        this.taskId = taskId;
        try {
            method = Class.forName(className).getDeclaredMethod(methodName, Context.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw new IllegalArgumentException("No method " + className + "." + methodName + "(Context)", e);
        }
        method.setAccessible(true);
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
