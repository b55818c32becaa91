/*
 * Empty abstract base type with no members; NoopDispatcher extends it.
 */
package app.dispatch;

public abstract class Dispatcher {}
