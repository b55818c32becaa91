/*
 * An empty request type passed to CacheService.getResponse; it carries no fields.
 */
package app.proto.internal;

public final class CacheRequest {
}
