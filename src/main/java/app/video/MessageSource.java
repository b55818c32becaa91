/*
 * Declares a nested Listener that receives each message as a String.
 */
package app.video;

/** A source of messages from an ad's page. */
public interface MessageSource {
    interface Listener {
        void onMessage(String intent);
    }
}
