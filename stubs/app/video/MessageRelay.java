// Stand-in for the ad SDK's relay of ad page messages, whose page cannot be had here: only the type its listeners name.
package app.video;

public class MessageRelay {
}
