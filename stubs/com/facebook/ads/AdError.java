// Stand-in for the Facebook Audience Network AdError; NO_FILL is what every stand-in load answers
// unless AudienceNetworkAds.fill is set.
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
