/*
 * Dispatcher subclass with no behaviour of its own, exposed through one shared static instance.
 */
package app.dispatch;

public final class NoopDispatcher extends Dispatcher {
    public static final NoopDispatcher instance = new NoopDispatcher();
}
