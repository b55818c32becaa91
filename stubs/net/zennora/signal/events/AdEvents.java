// Stand-in for the SDK's ad event tracking, which reports to the ad server: only the ad types.
package net.zennora.signal.events;

public class AdEvents {
    public enum Type {
        INAPP_OVERLAY
    }
}
