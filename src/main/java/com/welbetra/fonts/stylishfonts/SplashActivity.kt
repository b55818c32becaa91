/*
 * Runs the launch screen: it shows the app name in a bundled script font and the installed
 * version, logs the app-open event, and then decides how to leave. Offline, it sets
 * AdConfig.premiumEnabled and moves on at once. Online, it stores the realtime database references
 * on the application, posts a 9-second timeout and registers a one-time read of the "MultiAds"
 * node, and those callbacks lead either to the update dialog or to navigateOnward. navigateOnward
 * sends first-time users to the demo screen and others to home, then closes the splash.
 */
package com.welbetra.fonts.stylishfonts

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import app.ads.AdConfig
import app.device.DeviceInfo
import app.device.DismissAndExitListener
import app.device.OpenUrlOnClick
import app.device.SplashConfigListener
import app.device.SplashTimeoutRunnable
import com.welbetra.fonts.stylishfonts.demo.DemoActivity
import com.welbetra.fonts.stylishfonts.home.activity.HomeActivity
import com.welbetra.fonts.stylishfonts.utils.TextViewPlus
import app.util.prefs.store.local.storage.SharedPreferenceStorage
import com.google.firebase.database.FirebaseDatabase
import java.lang.ref.WeakReference

class SplashActivity : AppCompatActivity() {

    /**
     * Set in onCreate from the application context and null before that, so code that runs earlier
     * must not rely on it.
     */
    private var application: StylishfontsApplication? = null

    // Set once the update dialog has sent the user to the store.
    @JvmField
    var sentToStore = false

    companion object {
        /**
         * Called on the offline path and by the timeout and config callbacks, which hold the
         * activity and call through this entry point.
         */
        @JvmStatic
        fun openNextScreen(activity: SplashActivity) {
            activity.navigateOnward()
        }

        /**
         * Does the same as openNextScreen without the static annotation, and is used by the config
         * listener's third callback and by the failure path.
         */
        fun openNextScreenFromCallback(activity: SplashActivity) {
            activity.navigateOnward()
        }

        @JvmStatic
        fun showUpdateDialog(
            activity: SplashActivity,
            message: String,
            title: String,
            navigationLink: String,
            isForceUpdate: Boolean
        ) {
            // A forced update gets no cancel button, and the dialog can't be dismissed with back
            // or outside taps, so only the positive action remains; any exception while building
            // or showing skips the dialog and moves on to the next screen.
            try {
                val app = activity.getApplication()
                // The event is logged only when the application has this type, but the dialog is
                // shown either way.
                if (app is StylishfontsApplication) {
                    app.logEvent("event_update_popup_shown")
                }
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(message)
                    .setTitle(activity.getString(R.string.app_name))
                    .setCancelable(false)
                    .setPositiveButton(title, OpenUrlOnClick(activity, message, title, navigationLink, isForceUpdate))
                if (!isForceUpdate) {
                    builder.setNegativeButton(activity.getString(R.string.cancel), DismissAndExitListener(activity))
                }
                builder.create().show()
            } catch (e: Exception) {
                activity.navigateOnward()
            }
        }
    }

    private fun navigateOnward() {
        // The default of true makes a missing key count as a first launch, which sends the user to
        // the demo screen.
        val isFirst = SharedPreferenceStorage.get(this@SplashActivity, "IS_FIRST_TIME", true)
        if (isFirst) {
            DemoActivity.launcher.start(WeakReference(this@SplashActivity), true)
        } else {
            HomeActivity.start(WeakReference(this@SplashActivity))
        }
        // Finishing removes the splash from the back stack, so leaving the next screen doesn't
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The cast assumes the application class is StylishfontsApplication.
        application = getApplicationContext() as StylishfontsApplication
        val tf: Typeface = Typeface.createFromAsset(getAssets(), "fonts/Pacifico-Regular.ttf")
        val appText: AppCompatTextView? = findViewById<AppCompatTextView>(R.id.tv1)
        if (appText != null) {
            appText.setTypeface(tf)
        }
        var versionText: TextViewPlus? = findViewById<TextViewPlus?>(R.id.tv_version)
        if (versionText != null) {
            // When the package lookup fails the version stays empty, so the label reads just
            // "Version - ".
            var versionName = ""
            if (packageManager != null) {
                try {
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    versionName = packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    versionName = ""
                }
            }
            versionText.setText("Version - " + versionName)
        }


        val app: StylishfontsApplication? = application
        if (app != null) {
            try {
                // The value is reset to 0 so the offline path records no start time; only the
                // online branch stamps the current time.
                app.splashStartTime = 0L
                app.configureAds()
                // An empty bundle stands in when device info is null, so the AppOpen event is
                // still logged.
                val setupBundle = DeviceInfo.getDeviceInfoBundle(app) ?: Bundle()
                app.logEvent("AppOpen", setupBundle)

                if (!DeviceInfo.isNetworkAvailable(app)) {
                    AdConfig.premiumEnabled = true
                    app.logEvent("event_splash_no_internet")
                    openNextScreen(this)
                } else {
                    app.splashStartTime = System.currentTimeMillis()
                    app.logEvent("event_splash_has_internet")

                    val database = FirebaseDatabase.getInstance()
                    app.database = database
                    // A null database leaves both references null, so no config listener is
                    // registered and only the timeout below can move the screen on.
                    val root = database?.reference
                    app.rootReference = root
                    app.configReference = root?.child("MultiAds")

                    // A Handler with no looper argument binds to the current thread's looper, here
                    // the main thread during onCreate, so the timeout callback runs on the UI
                    // thread after 9000 ms.
                    Handler().postDelayed(
                        SplashTimeoutRunnable(app) { openNextScreen(this) },
                        9000
                    )

                    val config = app.configReference
                    // A single-value listener reads the config once; its callbacks either raise
                    // the update dialog or continue to the next screen.
                    config?.addListenerForSingleValueEvent(
                        SplashConfigListener(
                            app,
                            { message, title, navLink, isForce ->
                                showUpdateDialog(this, message, title, navLink, isForce)
                            },
                            { openNextScreen(this) },
                            { openNextScreenFromCallback(this) }
                        )
                    )
                }
            } catch (t: Exception) {
                // Any setup failure marks ads as configured, logs the wait time and the failure,
                // then moves on so the user doesn't stay on the splash.
                t.printStackTrace()
                app.adsConfigured = true
                app.logSplashWaitTime()
                app.logEvent("splash_fail_response")
                openNextScreenFromCallback(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
