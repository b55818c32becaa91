/*
 * A marker interface with no methods; Message implements it, and LazyFieldBase holds its value
 * through it.
 */
package app.proto.internal;

public interface MessageLite {
}
