/*
 * A MessageLite that is also Cloneable and offers a typed copy.
 */
package app.proto.internal;

public interface CloneableMessage extends MessageLite, Cloneable {
    CloneableMessage copy();
}
