// Stand-in for the ad SDK's settings served by the ad server, which cannot be had here: the defaults only.
package app.client.settings;

public class RemoteSettings {
    public static RemoteSettings current = new RemoteSettings();

    /** Lead of the buffer over playback, in percent, beyond which held playback resumes. */
    public int resumeBufferMargin = 10;
    /** Lead, in percent, at or below which progressive playback is held. */
    public int pauseBufferMargin = 3;
    /** Percent of the video after which its listener events are scheduled. */
    public int completionTime = 80;
}
