/*
 * Holds only WifiStatus, a plain container whose fields are all strings.
 */
package net.zennora.signal;

public class SignalInfo {
    /** The wifi signal level (0 to 4) and rssi, or the error code that stands in their place. */
    public static class WifiStatus {
        public String level;
        public String rssi;
        public String code;
    }
}
