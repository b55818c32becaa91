/*
 * Declares an empty, final type with no fields or methods.
 */
package app.proto.internal;

public final class Event {
}
