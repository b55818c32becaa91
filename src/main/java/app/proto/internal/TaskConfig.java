/*
 * resultValue is a boxed Long, so it can be null and starts as null.
 */
package app.proto.internal;

/** Holds what a ReflectiveTask's method returned. */
public final class TaskConfig {
    public Long resultValue;
}
