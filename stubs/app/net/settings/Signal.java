// Stand-in for the SDK's remote signal settings, which come from the ad server: defaults only.
package app.net.settings;

public class Signal {
    public static Signal instance = new Signal();

    /** Whether request bodies are sent gzip-compressed. */
    public boolean gzip = false;
}
