/*
 * Holds one shared lock object for lazy initialisation.
 */
package app.proto.internal;

public final class ProtoInternals {
    public static final Object LAZY_INIT_LOCK = new Object();
}
