// Stand-in for the Google Mobile Ads entry point that hands out the rewarded video ad, one per
// process.
package app.proto.internal;

import android.content.Context;

public final class v20 {
    private static final v20 INSTANCE = new v20();

    private b6 rewardedVideoAd;

    public static v20 a() {
        return INSTANCE;
    }

    public synchronized b6 a(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new b6();
        }
        return rewardedVideoAd;
    }
}
