/*
 * Application base that publishes itself in the static instance from its constructor, so
 * getInstance works as soon as the object exists. onCreate starts ad setup through AdsInitializer
 * except inside Audience Network's own ads process. Subclasses supply the event tracking the ad
 * classes call.
 */
package app.ads;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance = null;

    public static final BaseApplication getInstance() {
        BaseApplication baseApplication = instance;
        if (baseApplication != null) {
            return baseApplication;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public abstract void trackEvent(String event);

    public abstract void trackEventWithValue(String event, String value);

    @Override
    public void onCreate() {
        super.onCreate();
        if (!AudienceNetworkAds.isInAdsProcess(this)) {
            AdsInitializer.INSTANCE.initialize(this);
        }
    }

    public BaseApplication() {
        instance = this;
    }
}
