// Stand-in for the StartApp SDK's start; the SDK cannot be had here, so it is only logged.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId + ", return ads " + returnAds);
    }
}
