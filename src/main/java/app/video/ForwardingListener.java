/*
 * Passes each message intent from a MessageSource straight to a delegate listener. When the
 * delegate is null, messages are silently dropped.
 */
package app.video;

public class ForwardingListener implements MessageSource.Listener {
    public final MessageSource.Listener delegate;

    public ForwardingListener(MessageRelay relay, MessageSource.Listener delegate) {
        this.delegate = delegate;
    }

    @Override // app.video.MessageSource.Listener
    public void onMessage(String intent) {
        if (this.delegate != null) {
            this.delegate.onMessage(intent);
        }
    }
}
