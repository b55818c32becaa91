/*
 * Anything that can report an error message as a string.
 */
package app.cache.model;

public interface AdError {
    String getErrorMessage();
}
