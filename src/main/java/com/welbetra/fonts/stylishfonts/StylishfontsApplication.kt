/*
 * Sets up the app process: onCreate builds the shared StartAppAd and starts Koin with the app
 * module, and onTerminate stops Koin. configureAds fills the version and the settings that
 * AdConfig holds for the ads. Every analytics call, the overridden trackEvent and
 * trackEventWithValue included, ends in logEvent, which writes one line under the Analytics tag.
 */
package com.welbetra.fonts.stylishfonts

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import app.ads.AdConfig
import app.ads.BaseApplication
import app.device.DeviceInfo
import app.di.AppModules
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.startapp.android.publish.adsCommon.StartAppAd
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The app: starts Koin with the view models, keeps the ad objects the screens share, and logs the
 * analytics events (no analytics service can be had here, so they go to the log).
 */
class StylishfontsApplication : BaseApplication() {
    @JvmField
    var splashStartTime: Long = 0L
    @JvmField
    var adsConfigured = false
    @JvmField
    var startAppAd: StartAppAd? = null
    // The remote config database, its root and the "MultiAds" node that the splash reads.
    @JvmField
    var database: FirebaseDatabase? = null
    @JvmField
    var rootReference: DatabaseReference? = null
    @JvmField
    var configReference: DatabaseReference? = null

    override fun onCreate() {
        super.onCreate()
        // Made here, not by the splash: Android may bring the app back straight onto Home.
        startAppAd = StartAppAd(this)
        // Koin is started once per process here; calling startKoin again without stopKoin throws.
        startKoin {
            androidContext(this@StylishfontsApplication)
            modules(AppModules.appModule)
        }
    }

    // Runs only in emulated processes, such as the tests' host, when it ends the application.
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    // Sets what the splash and the ads read: the app's version and the stored ad settings.
    fun configureAds() {
        // versionName can be null, in which case an empty string is stored.
        AdConfig.currentVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        DeviceInfo.initAdConfig(this)
    }

    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null) {
        // When params are given, the Bundle's text follows the name on the same line.
        Log.i("Analytics", if (params == null) name else "$name $params")
    }

    /**
     * A screen named "home" is logged as screen_home.
     */
    fun logScreen(name: String) = logEvent("screen_$name")

    override fun trackEvent(event: String) = logEvent(event)

    /**
     * The value is stored under the key "value", so trackEventWithValue("x", "1") logs x with
     * value=1.
     */
    override fun trackEventWithValue(event: String, value: String) = logEvent(event, bundleOf("value" to value))

    fun logSplashWaitTime() {
        if (splashStartTime > 0) {
            // The time since splashStartTime in milliseconds, for example 1500 for a splash of one
            // and a half seconds.
            logEvent("splash_wait_time", bundleOf("millis" to System.currentTimeMillis() - splashStartTime))
        }
    }
}
