/*
 * Starts the Audience Network SDK through one shared instance; initialize passes the given context
 * straight to AudienceNetworkAds.initialize.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the ad SDKs in the app's own process.
 */
public final class AdsInitializer {
    public static final AdsInitializer INSTANCE = new AdsInitializer();

    public final void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
