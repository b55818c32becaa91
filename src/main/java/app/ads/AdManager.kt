/*
 * Loads and shows banner, interstitial and rewarded ads from AdMob, Facebook Audience Network and
 * StartApp through one singleton. It picks a network from a type string and can fall back to an
 * alternative network when a load fails. initAds stores its arguments in the global fields, and
 * showWithFallback later reads those same fields, so fallback does nothing until initAds has run.
 * Each load goes through a network listener whose callbacks show the ad when canShowAd allows, log
 * analytics events through logBannerFailEvents, and dismiss the shared loading dialog. Rewarded
 * video tries AdMob first and, unless rewardedOnly is set, retries with a Facebook rewarded ad.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.welbetra.fonts.stylishfonts.StylishfontsApplication
import app.util.prefs.store.local.storage.SharedPreferenceStorage
import app.ads.RewardedAdListener as FacebookRewardedAdListener
import com.startapp.android.publish.ads.banner.Banner
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener
import com.startapp.android.publish.common.model.AdPreferences
import kotlin.jvm.internal.Ref

@SuppressLint("StaticFieldLeak")
object AdManager {

    @JvmField
    var canShowAd: Boolean = true
    private lateinit var globalscreenName: String
    /**
     * globalContext is assigned last in initAds, after every lateinit global that initAds sets. A
     * non-null value here therefore means those globals are initialised, and showWithFallback
     * relies on that check.
     */
    private var globalContext: Context? = null
    private lateinit var globalview: ViewGroup
    private lateinit var globalstartAppAd: StartAppAd
    private var globalAdmobInterstitialId: String? = null
    private var globalAdmobBannerId: String? = null
    private lateinit var globalfacebookIntestrial: String
    private lateinit var globalfacebookbanner: String
    private lateinit var globalAdTypeAlternative: String
    /**
     * initAds does not set this, so callers must assign it before showRewardedVideo, which passes
     * it straight to loadAd as the ad unit.
     */
    var globalAdmobRewardId: String? = null
    /**
     * Read only when the AdMob rewarded load fails and rewardedOnly is false; since it is
     * lateinit, reading it unassigned throws.
     */
    lateinit var globalfacebookReward: String
    /**
     * One dialog is shared by every network and format, so a callback from one ad can hide a
     * dialog that another load opened.
     */
    private var loadingDialog: Dialog? = null


    /**
     * Used for shown and failed events of banners, interstitials and StartApp alike. Each
     * non-blank argument is sent as a separate tracked event, so passing "" as the second argument
     * logs only the total counter.
     */
    @JvmStatic
    fun logBannerFailEvents(fireBaseEventBannerTotalFail: String, contextBasedFirebaseBannerKeys: String) {
        if (fireBaseEventBannerTotalFail.isNotBlank())
            BaseApplication.getInstance().trackEvent(fireBaseEventBannerTotalFail)
        if (contextBasedFirebaseBannerKeys.isNotBlank())
            BaseApplication.getInstance().trackEvent(contextBasedFirebaseBannerKeys)
    }


    // Dismisses the loading dialog after a short delay.
    private fun scheduleDismiss() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler().postDelayed({ dismissLoadingDialog() }, 300)
    }

    /**
     * Java entry point that forwards to the private overload. For an object the instance is always
     * AdManager itself.
     */
    @JvmStatic
    fun scheduleDismiss(manager: AdManager) = manager.scheduleDismiss()

    private val handler = Handler()

    /**
     * adType is matched ignoring case. "facebook" is swapped for adTypeAlternative when no package
     * containing com.facebook is found, "startapp" selects StartApp, and any other value selects
     * AdMob. isBannerOnly wins when both flags are true, and with neither flag set both formats
     * load. Example: adType "Facebook", no Facebook package, alternative "startapp" gives a
     * StartApp interstitial with the loading dialog plus a StartApp banner.
     */
    @JvmStatic
    fun initAds(adType: String,
                adTypeAlternative: String,
                screenName: String,
                context: Context,
                view: ViewGroup,
                startAppAd: StartAppAd,
                admobInterstitialId: String? = null,
                admobBannerId: String? = null,
                facebookIntestrial: String,
                facebookbanner: String,
                isBannerOnly: Boolean? = false,
                isInterstitialOnly: Boolean? = false) {

        // These are stored before any load starts, so a failure callback from the loads below
        // already finds the fallback settings.
        globalAdTypeAlternative = adTypeAlternative
        globalscreenName = screenName
        globalview = view
        globalstartAppAd = startAppAd
        globalAdmobInterstitialId = admobInterstitialId
        globalAdmobBannerId = admobBannerId
        globalfacebookIntestrial = facebookIntestrial
        globalfacebookbanner = facebookbanner
        globalContext = context

        var mType = adType
        if (mType.equals("facebook", true)) {
            if (!isFacebookInstalled(context)) {
                mType = adTypeAlternative
            }
        }

        if (mType.equals("startapp", true)) {
            if (isBannerOnly == true) {
                showStartAppBanner(screenName, context, view)
            } else if (isInterstitialOnly == true) {
                showStartAppAd(screenName, context, startAppAd, true)
            } else {
                showStartAppAd(screenName, context, startAppAd, true)
                showStartAppBanner(screenName, context, view)
            }
        } else if (mType.equals("facebook", true)) {
            if (isBannerOnly == true) {
                showFacebookBanner(view, screenName, facebookbanner, context)
            } else if (isInterstitialOnly == true) {
                showFacebookInterstitial(context,
                        facebookIntestrial, true, screenName, "", "", false)
            } else {
                showFacebookBanner(view, screenName, facebookbanner, context)
                showFacebookInterstitial(context, facebookIntestrial,
                        true, screenName, "", "", false)
            }
        } else {
            // Both IDs are required even for a banner-only or interstitial-only request. If either
            // is null, nothing loads and no dialog opens.
            if (admobInterstitialId != null && admobBannerId != null) {
                if (isBannerOnly == true) {
                    showAdmobBanner(screenName, context, view, admobBannerId)
                } else if (isInterstitialOnly == true) {
                    loadAdmobInterstitial(screenName, context, admobInterstitialId)
                } else {
                    loadAdmobInterstitial(screenName, context, admobInterstitialId)
                    showAdmobBanner(screenName, context, view, admobBannerId)
                }
            }
        }

    }

    /**
     * Opens the loading dialog and hands the ad to InterstitialListener together with the screen
     * name. If construction or loading throws, the dialog opened here is dismissed.
     */
    private fun loadAdmobInterstitial(screenName: String, context: Context, adID: String) {
        try {
            val theInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
            theInterstitialAd.setAdUnitId(adID)
            val adRequest = AdRequest.Builder().build()
            showLoadingDialog(context, false)
            theInterstitialAd.setAdListener(InterstitialListener(screenName, theInterstitialAd))
            theInterstitialAd.loadAd(adRequest)
        } catch (e: Exception) {
            dismissLoadingDialog()
            e.printStackTrace()
        }
    }

    /**
     * Loads an AdMob interstitial for any ad unit, and shows it when canShowAd allows, without
     * touching the global fallback settings. With finishOnLoad true, the calling Activity is
     * finished when the ad opens, closes or fails to load, and also when setup throws. Null
     * success or fail events become "", so only the total counters are logged.
     */
    @JvmStatic
    fun showAdmobInterstitial(context: Context,
                              adID: String,
                              showLoading: Boolean,
                              successEvent: String?,
                              failEvent: String?,
                              finishOnLoad: Boolean?) {

        if (showLoading)
            showLoadingDialog(context, false)
        try {

            val theInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
            theInterstitialAd.setAdUnitId(adID)
            val adRequest = AdRequest.Builder().build()
            theInterstitialAd.loadAd(adRequest)

            if (showLoading)
                showLoadingDialog(context, false)

            theInterstitialAd.setAdListener(object : AdListener() {

                override fun onAdClosed() {
                    dismissLoadingDialog()
                    if (finishOnLoad == true)
                        closeActivity(context)
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    dismissLoadingDialog()
                    logBannerFailEvents("intestrial_total_fail", failEvent ?: "")
                    if (finishOnLoad == true)
                        closeActivity(context)
                }

                override fun onAdLeftApplication() {
                }

                // When canShowAd is false the ad is dropped and only the dialog is closed. When it
                // is true, the dialog is dismissed right after show and again 300 ms later through
                // scheduleDismiss.
                override fun onAdLoaded() {
                    if (canShowAd) {
                        try {
                            theInterstitialAd.show()
                            logBannerFailEvents("intestrial_total_showed", successEvent ?: "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            scheduleDismiss()
                        }
                    }
                    dismissLoadingDialog()

                }

                // Finishing here ends the underlying Activity while the interstitial is still on
                // top of it. onAdClosed and onAdFailedToLoad repeat the same finishOnLoad check.
                override fun onAdOpened() {
                    if (finishOnLoad == true)
                        closeActivity(context)
                }
            })


        } catch (e: Exception) {
            dismissLoadingDialog()
            if (finishOnLoad == true)
                closeActivity(context)
            e.printStackTrace()
        }

    }

    /**
     * The AdView is not added to the container here; BannerAdListener adds it only after a
     * successful load. A failed banner therefore leaves the container's current children in place
     * and starts fallback.
     */
    private fun showAdmobBanner(screenName: String, context: Context, view: ViewGroup, homeBannerID: String) {
        val adView = com.google.android.gms.ads.AdView(context)
        adView.setAdUnitId(homeBannerID)
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
        adView.setAdListener(BannerAdListener(screenName, view, adView))
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * A non-blank screenname replaces successEvent and failEvemt with names from
     * buildInterstitialEventName, so those two strings matter only when screenname is blank or
     * whitespace. On error, fallback to the alternative network happens only when finishOnLoad is
     * false; otherwise the Activity is finished.
     */
    @JvmStatic
    fun showFacebookInterstitial(mContext: Context,
                                 facebookPlacementID: String,
                                 showLoading: Boolean,
                                 screenname: String,
                                 successEvent: String,
                                 failEvemt: String,
                                 finishOnLoad: Boolean) {

        // The ad is constructed outside the try, so an exception here reaches the caller, and the
        // loading dialog has not been opened yet.
        val theInterstitialAd = InterstitialAd(mContext, facebookPlacementID)

        if (showLoading)
            showLoadingDialog(mContext, false)

        try {
            theInterstitialAd.setAdListener(object : InterstitialAdListener {

                override fun onInterstitialDisplayed(ad: Ad) {
                    scheduleDismiss()
                }

                // Example: screenname "home" logs intestrial_total_fail plus
                // facebook_intestrial_home_facebook_intestrial_home_fail.
                override fun onError(ad: Ad, adError: AdError) {
                    scheduleDismiss()
                    if (!finishOnLoad)
                        // If the alternative type is also facebook, showWithFallback only
                        // dismisses the dialog, so no retry loop forms.
                        showWithFallback("facebook", "intestrialAd")

                    val events: String
                    if (screenname.trim().isNotEmpty()) {
                        events = buildInterstitialEventName(screenname, false, "facebook")
                    } else {
                        events = failEvemt
                    }
                    logBannerFailEvents("intestrial_total_fail", events)

                    if (finishOnLoad)
                        closeActivity(mContext)


                }

                override fun onAdClicked(ad: Ad) {
                    scheduleDismiss()
                }

                override fun onLoggingImpression(ad: Ad) {
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    scheduleDismiss()
                    if (finishOnLoad)
                        closeActivity(mContext)
                }

                // Dismissal is scheduled before the canShowAd check, so the dialog closes 300 ms
                // later whether or not the ad appears.
                override fun onAdLoaded(ad: Ad) {
                    scheduleDismiss()
                    if (canShowAd) {
                        try {
                            theInterstitialAd.show()
                            val event: String
                            if (screenname.trim().isNotEmpty())
                                event = buildInterstitialEventName(screenname, true, "facebook")
                            else
                                event = successEvent
                            logBannerFailEvents("intestrial_total_showed", event)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

            })

            theInterstitialAd.loadAd()
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoadingDialog()
        }


    }

    /**
     * The AdView joins the container before loading, so it takes its slot even if the load fails,
     * and existing children are not removed. The SDK's InterstitialAdListener extends its
     * AdListener, which is why FacebookBannerListener is accepted for a banner.
     */
    fun showFacebookBanner(viewToAdd: ViewGroup, screenname: String, facebookbanner: String, context: Context) {
        val adView = AdView(context, facebookbanner, AdSize.BANNER_HEIGHT_50)
        viewToAdd.addView(adView)
        adView.setAdListener(FacebookBannerListener(screenname))
        adView.loadAd()
    }

    /**
     * Used by initAds and by fallback. StartAppInterstitialListener logs screen-based events and,
     * on failure, calls showWithFallback with startapp.
     */
    private fun showStartAppAd(screenName: String, context: Context,
                               startAppAd: StartAppAd, showLoading: Boolean?) {

        if (showLoading == true)
            showLoadingDialog(context, false)
        try {
            val listener = StartAppInterstitialListener(startAppAd, screenName)
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, AdPreferences(), listener)
        } catch (e: Exception) {
            dismissLoadingDialog()
            e.printStackTrace()
        }

    }

    /**
     * The finishOnLoad check runs on a 10 ms timer after loadAd is requested, not from a listener
     * callback. With finishOnLoad true, the Activity is finished without waiting for either
     * callback, and receiving and showing the ad continue from the listener.
     */
    @JvmStatic
    fun showStartAppInterstitial(context: Context,
                                 startAppAd: StartAppAd,
                                 showLoading: Boolean,
                                 successEvent: String?,
                                 failEvent: String?,
                                 finishOnLoad: Boolean?) {
        if (showLoading) {
            showLoadingDialog(context, false)
        }
        try {
            val listener = object : AdEventListener {
                override fun onReceiveAd(ad: com.startapp.android.publish.adsCommon.Ad) {
                    if (canShowAd) {
                        startAppAd.showAd()
                        logBannerFailEvents("startapp_intestrial_total_showed", successEvent ?: "")
                    }
                    scheduleDismiss()
                }

                override fun onFailedToReceiveAd(ad: com.startapp.android.publish.adsCommon.Ad) {
                    dismissLoadingDialog()
                    logBannerFailEvents("startapp_intestrial_total_fail", failEvent ?: "")
                }
            }
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, AdPreferences(), listener)

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (finishOnLoad == true)
                        closeActivity(context)
                }
            }, 10)


        } catch (e: Exception) {
            dismissLoadingDialog()
            if (finishOnLoad == true)
                closeActivity(context)
            e.printStackTrace()
        }
    }

    /**
     * The container is cleared and the banner added and shown synchronously, then a shown event is
     * logged before any load result arrives. No load listener is attached, so only an exception
     * during this setup leads to fallback.
     */
    private fun showStartAppBanner(screenName: String, context: Context, view: ViewGroup) {
        try {
            val banner = Banner(context)
            view.removeAllViews()
            view.addView(banner)
            banner.showBanner()
            banner.visibility = View.VISIBLE
            logBannerFailEvents(
                    "startapp_banner_total_showed",
                    buildBannerEventName(screenName, true, "startapp"))
        } catch (e: Exception) {
            e.printStackTrace()
            showWithFallback("startapp", "bannerAd")
        }
    }

    /**
     * A context that is not an Activity, such as an application context, is ignored.
     */
    fun closeActivity(context: Context) {
        if (context is Activity) {
            (context).finish()
        }
    }

    /**
     * Uses the AdMob rewarded singleton from MobileAds with globalAdmobRewardId as the unit. state
     * starts false and is shared with the listener: onRewarded or onRewardedVideoCompleted set it,
     * and onRewardedVideoAdClosed reads it to choose onWatchedCallback or onSkippedCallback.
     */
    fun showRewardedVideo(context: Context,
                          onWatchedCallback: () -> Unit,
                          onSkippedCallback: () -> Unit,
                          rewardedOnly: Boolean) {

        showLoadingDialog(context, true)
        val mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        // A mutable box lets the listener's callbacks change a flag owned by this call.
        val state = Ref.BooleanRef().apply {
            this.element = false
        }
        val rewardedAdListener = RewardedAdListener(mRewardedVideoAd, state, onWatchedCallback, onSkippedCallback, rewardedOnly, context)
        mRewardedVideoAd.setRewardedVideoAdListener(rewardedAdListener)
        val adRequest = AdRequest.Builder().build()
        mRewardedVideoAd.loadAd(globalAdmobRewardId, adRequest)

    }

    /**
     * The dialog's context is unwrapped one ContextWrapper level and compared with the caller's
     * context using !=. If they differ, the old dialog is dismissed and a new one is built by
     * ProgressDialogHelper.FACTORY; the same context reuses the existing dialog.
     */
    fun showLoadingDialog(context: Context, showCustomView: Boolean) {
        if (loadingDialog != null) {
            if ((loadingDialog!!.context as ContextWrapper).baseContext != context) {
                dismissLoadingDialog()
                loadingDialog = ProgressDialogHelper.FACTORY.showProgressDialog(context)
            }
        } else {
            loadingDialog = ProgressDialogHelper.FACTORY.showProgressDialog(context)
        }

        try {
            // show is skipped when the dialog is already showing, so repeated calls for one
            // context do not stack dialogs. Exceptions from show are printed and swallowed.
            if (loadingDialog != null && !loadingDialog!!.isShowing)
                loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Tries the alternative ad network after an ad of fromType failed; otherwise just hides the loading dialog.
    fun showWithFallback(fromType: String, failedAdSubType: String) {
        // Nothing happens until initAds has set globalContext. If fromType equals the alternative
        // ignoring case, or the alternative is none of the three names, only the dialog is
        // dismissed. The branch tests compare exactly, so "Facebook" matches none of them.
        // Example: adType admob, alternative startapp; a failed AdMob banner calls this with admob
        // and bannerAd, placing a StartApp banner in globalview.
        if (globalContext != null) {
            if (!fromType.equals(globalAdTypeAlternative, true)) {
                if (globalAdTypeAlternative == "facebook") {
                    // Without a Facebook package nothing loads, and the return below skips
                    // dismissing the dialog.
                    if (globalAdTypeAlternative.equals("facebook", true)
                            && isFacebookInstalled(globalContext as Context)) {

                        if (failedAdSubType.equals("bannerAd", true)) {
                            showFacebookBanner(globalview, globalscreenName, globalfacebookbanner, globalContext!!)
                        } else {
                            showFacebookInterstitial(globalContext!!, globalfacebookIntestrial, true, globalscreenName, "", "", false)
                        }
                    }
                    return

                } else if (globalAdTypeAlternative == "admob") {

                    // As in initAds, both IDs must be set even though only one is used; otherwise
                    // the method returns and leaves the dialog as it is.
                    if (globalAdmobInterstitialId != null && globalAdmobBannerId != null) {
                        if (failedAdSubType.equals("bannerAd", true)) {
                            showAdmobBanner(globalscreenName, globalContext as Context, globalview, globalAdmobBannerId as String)
                        } else {
                            loadAdmobInterstitial(globalscreenName, globalContext as Context, globalAdmobInterstitialId as String)
                        }
                    }
                    return
                } else if (globalAdTypeAlternative == "startapp") {
                    if (failedAdSubType.equals("bannerAd", true)) {
                        showStartAppBanner(globalscreenName, globalContext as Context, globalview)
                    } else {
                        showStartAppAd(globalscreenName, globalContext as Context, globalstartAppAd, true)
                    }
                    return
                }
            }
            dismissLoadingDialog()
        }
    }

    /**
     * The Dialog object is kept so showLoadingDialog can reuse it; only its shown state changes.
     * Exceptions from dismiss are printed and swallowed.
     */
    fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Scans every installed application and matches any package name containing com.facebook,
     * ignoring case. On newer Android versions, package visibility rules can limit the list this
     * sees.
     */
    fun isFacebookInstalled(context: Context): Boolean {
        val packages = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        var isFacebook = false
        for (packageInfo in packages) {

            if (packageInfo.packageName.contains("com.facebook", true)) {
                isFacebook = true
                break
            }
        }

        return isFacebook
    }

    /**
     * The prefix appears twice: ("home", true, "admob") gives
     * admob_intestrial_home_admob_intestrial_home_sucess, and false ends in _fail instead.
     */
    fun buildInterstitialEventName(screen_name: String, isPositive: Boolean,
                                   ad_type: String): String {
        val event = ad_type + "_intestrial_" + screen_name
        val finalEvent = if (isPositive) {
            "${event}_${event}_sucess"
        } else {
            "${event}_${event}_fail"
        }
        return finalEvent
    }

    /**
     * Example: ("home", false, "startapp") gives startapp_banner_home_startapp_banner_home_fail.
     */
    fun buildBannerEventName(screen_name: String, isPositive: Boolean,
                             ad_type: String): String {
        val event = ad_type + "_banner_" + screen_name
        val finalEvent = if (isPositive) {
            "${event}_${event}_sucess"
        } else {
            "${event}_${event}_fail"
        }
        return finalEvent
    }

    /**
     * Holds the unattached AdView from showAdmobBanner. On load it replaces the container's
     * children with that view. On failure it starts fallback for the banner slot and logs both the
     * total and the per-screen failure.
     */
    class BannerAdListener(private val screenName: String,
                           private val view: ViewGroup,
                           private val adView: com.google.android.gms.ads.AdView) : AdListener() {

        override fun onAdFailedToLoad(errorCode: Int) {
            showWithFallback("admob", "bannerAd")
            logBannerFailEvents("banner_total_fail",
                    buildBannerEventName(screenName, false, "admob"))
        }

        override fun onAdLoaded() {
            view.removeAllViews()
            view.addView(adView)
            logBannerFailEvents("banner_total_showed",
                    buildBannerEventName(screenName, true, "admob"))
        }
    }

    /**
     * Only onError and onAdLoaded act; the other interface callbacks are left empty.
     */
    class FacebookBannerListener(private val screenName: String) : InterstitialAdListener {

        override fun onInterstitialDisplayed(ad: Ad) {

        }

        override fun onInterstitialDismissed(ad: Ad) {

        }

        override fun onError(ad: Ad, adError: AdError) {
            showWithFallback("facebook", "bannerAd")
            logBannerFailEvents("banner_total_fail",
                    buildBannerEventName(screenName, false, "facebook"))
        }

        override fun onAdLoaded(ad: Ad) {
            logBannerFailEvents("banner_total_showed",
                    buildBannerEventName(screenName, true, "facebook"))
        }

        override fun onAdClicked(ad: Ad) {

        }

        override fun onLoggingImpression(ad: Ad) {

        }


    }

    /**
     * On receipt, dismissal is scheduled whether or not canShowAd allows showing. On failure, the
     * dialog is dismissed at once and the interstitial slot is handed to showWithFallback.
     */
    class StartAppInterstitialListener(private val startAppAd: StartAppAd,
                                       private val screenName: String) : AdEventListener {

        override fun onReceiveAd(ad: com.startapp.android.publish.adsCommon.Ad) {
            if (AdManager.canShowAd) {
                startAppAd.showAd()
                logBannerFailEvents("startapp_intestrial_total_showed",
                        buildInterstitialEventName(screenName, true, "startapp"))
            }
            scheduleDismiss()
        }

        override fun onFailedToReceiveAd(ad: com.startapp.android.publish.adsCommon.Ad) {
            dismissLoadingDialog()
            showWithFallback("startapp", "intestrialAd")
            logBannerFailEvents("startapp_intestrial_total_fail",
                    buildInterstitialEventName(screenName, false, "startapp"))
        }
    }

    /**
     * Either completion or reward sets state, so closing after either one counts as watched.
     * appContext is only used to start the Facebook retry and its dialog.
     */
    class RewardedAdListener(private val rewardedVideoAd: com.google.android.gms.ads.reward.RewardedVideoAd?,
                             private val state: Ref.BooleanRef, private val onWatchedCallback: () -> Unit,
                             private val onSkippedCallback: () -> Unit,
                             private val rewardedOnly: Boolean,
                             private val appContext: Context) : RewardedVideoAdListener {

        override fun onRewardedVideoCompleted() {
            state.element = true
            dismissLoadingDialog()
        }

        override fun onRewarded(reward: RewardItem) {
            state.element = true
            BaseApplication.getInstance().trackEvent("admob_reward_sucess")
        }

        override fun onRewardedVideoAdLeftApplication() {
            dismissLoadingDialog()
        }

        override fun onRewardedVideoAdClosed() {
            dismissLoadingDialog()
            if (state.element) {
                val lastShown = System.currentTimeMillis()
                val application = (BaseApplication.getInstance() as StylishfontsApplication)
                // The time in milliseconds is stored before the callback, so code in
                // onWatchedCallback already sees the new value.
                SharedPreferenceStorage.put(application.applicationContext, "LASTSHOWNREWARDAD", lastShown)
                onWatchedCallback()
            } else {
                BaseApplication.getInstance().trackEvent("admob_reward_not_watched_completly")
                onSkippedCallback()
            }
        }

        /**
         * The ad shows itself as soon as it loads; the safe call skips show when rewardedVideoAd
         * is null.
         */
        override fun onRewardedVideoAdLoaded() {
            dismissLoadingDialog()
            rewardedVideoAd?.show()
        }

        override fun onRewardedVideoAdOpened() {
            dismissLoadingDialog()
        }

        /**
         * With rewardedOnly true, a load failure runs onWatchedCallback as if the ad had been
         * watched. Otherwise a Facebook rewarded ad is loaded with globalfacebookReward and a
         * fresh flag. FacebookRewardedAdListener is the import alias for
         * app.ads.RewardedAdListener, not this nested class.
         */
        override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
            dismissLoadingDialog()
            BaseApplication.getInstance().trackEvent("admob_reward_load_fail")
            if (rewardedOnly) {
                onWatchedCallback()
            } else {

                showLoadingDialog(appContext, true)
                val rewardedVideoAd = RewardedVideoAd(appContext, globalfacebookReward)
                // This local shadows the state field, so the Facebook attempt tracks its own
                // watched flag starting from false.
                val state = Ref.BooleanRef().apply {
                    this.element = false
                }
                val listener = FacebookRewardedAdListener(true,
                        onWatchedCallback, appContext, onSkippedCallback, rewardedVideoAd, state)
                rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(listener).build())


            }
        }

        override fun onRewardedVideoStarted() {
            dismissLoadingDialog()
        }


    }
}
