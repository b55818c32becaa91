/*
 * Task context that does nothing after execution and reports mode 0 rather than the blocking mode
 * 1, with one shared static instance.
 */
package app.dispatch;

public final class NonBlockingContext implements TaskContext {

    public static final NonBlockingContext instance = new NonBlockingContext();

    public NonBlockingContext() {
    }

    @Override
    public void afterExecute() {
        // do nothing by default.
    }

    @Override
    public int taskMode() {
        return 0;
    }
}
