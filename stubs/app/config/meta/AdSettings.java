// Stand-in for the ad SDK's meta-data settings served by the ad server, which cannot be had here: the defaults only.
package app.config.meta;

public class AdSettings {
    public static AdSettings instance = new AdSettings();

    /** Fetches go through the video loader instead of a plain download. */
    public boolean useVideoLoader = false;
}
