/*
 * Shows a popup card of styled-text tabs for text passed in one of two ways: Android's
 * process-text action or an "ACESSIBILITY_DATA" extra. initViews loads ad settings and stored
 * favourites, builds three tab titles and icons, and sizes the card. It stores the incoming text
 * as TitledViewModel.title and sets mode. It then wires the pager, tabs, tab colours and a
 * copy-text observer. returnTextTo sends the chosen string back in the way mode selects, so it
 * depends on initViews having set mode first.
 */
package com.welbetra.fonts.stylishfonts.textprocesssor

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.ads.AdConfig
import app.arts.event.ArtsLiveData
import app.arts.event.FontRepository
import app.base.BaseActivity
import app.base.BaseViewModel
import app.font.state.TitledViewModel
import app.device.TextUtils2.percentOf
import app.textprocess.ProcessedTextObserver
import app.textprocess.TabConfigurator
import app.textprocess.TabPagerAdapter
import app.textprocess.TabType
import app.textprocess.TextProcessingClickListener
import app.util.prefs.store.local.storage.SharedPreferenceStorage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welbetra.fonts.stylishfonts.R
import com.welbetra.fonts.stylishfonts.StylishfontsApplication
import com.welbetra.fonts.stylishfonts.accesbility.DetectTypingService
import extensions.getDeviceHeight
import extensions.getDeviceWidth
import extensions.isValid
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TextProcessingActivity : BaseActivity<BaseViewModel>() {

    /**
     * Slot contents depend on favourites. With favourites, the slots hold favourites, text fonts
     * and art. Without them, the first two hold text fonts and art, and the third repeats art.
     */
    val titles: Array<String?> = arrayOfNulls(3)
    @JvmField
    val icons: Array<Drawable?> = arrayOfNulls(3)
    /**
     * Stays NONE when neither extra is present, and then returnTextTo does nothing.
     */
    var mode: TabType = TabType.NONE
    @JvmField
    var text: String = ""

    /**
     * These getters call findViewById on every access instead of keeping a reference.
     */
    private val card: CardView get() = findViewById(R.id.card)
    private val ll_root_transparent: RelativeLayout get() = findViewById(R.id.ll_root_transparent)
    private val viewpager: ViewPager2 get() = findViewById(R.id.viewpager)
    private val tablayout: TabLayout get() = findViewById(R.id.tablayout)

    // The ads layer's loading dialog, which a popup with nothing to show closes.
    private val adHelper = object {
        fun dismiss() = AdManager.dismissLoadingDialog()
    }

    /**
     * In accessibility mode the activity finishes first. The string is then pasted through the
     * running DetectTypingService, and it is dropped if no instance exists. The try covers only
     * the launch call, because pasteText runs later in the service's scope.
     */
    fun returnTextTo(s: String) {

        when (mode) {

            TabType.ACCESSBILITY_INTERACTION -> {

                finish()

                DetectTypingService.instance?.apply {

                    try {

                        scope.launch {

                            pasteText(s)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            TabType.TEXT_PROCESSING -> {

                val resultIntent = Intent()

                // Under the process-text standard, the calling app reads this extra as the
                // replacement for the selected text. setResult must come before finish for the
                // result to be delivered.
                resultIntent.putExtra(android.content.Intent.EXTRA_PROCESS_TEXT, s)

                setResult(Activity.RESULT_OK, resultIntent)

                finish()


            }

            else -> {}
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_text_processing
    }

    override fun createViewModel(): BaseViewModel {

        return getViewModel<TitledViewModel>()

    }

    override fun initViews() {

        // Settings are read from storage only while showRewardAds is not valid, so a valid value skips
        // every read.
        if (!AdConfig.showRewardAds.isValid()) {

            // Each getData call reads a stored key and falls back to the given default when the
            // key is absent.
            AdConfig.showRewardAds = SharedPreferenceStorage.getData(
                this,
                "SHOW_REWARD_ADS",
                "F"
            )
            AdConfig.admobRewardAd = SharedPreferenceStorage.getData(
                this,
                "REWARD",
                "YOUR_ADMOB_REWARD_AD_UNIT_ID"
            )
            AdConfig.facebookRewardAdId = SharedPreferenceStorage.getData(
                this,
                "FACEBOOK_REWARD_ID",
                "YOUR_FACEBOOK_REWARD_PLACEMENT_ID"
            )
            AdConfig.mediationType = SharedPreferenceStorage.getData(
                this,
                "ADTYPE",
                "admob"
            )
            AdConfig.alternativeMediationType = SharedPreferenceStorage.getData(
                this,
                "ALTERNATIVE_ADTYPE",
                "facebook"
            )
        }

        // Favourites must be loaded before the isNotEmpty checks below, since those checks choose
        // the tab set.
        FontRepository.loadFavorites(this)

        if (FontRepository.favouriteIds.isNotEmpty()) {

            titles[0] = this.getString(R.string.favrt)
            titles[1] = this.getString(R.string.textfonts)
            titles[2] = this.getString(R.string.art)
            icons[0] = ContextCompat.getDrawable(this, R.drawable.ic_love)
            icons[1] = ContextCompat.getDrawable(this, R.drawable.ic_text_fonts)
            icons[2] = ContextCompat.getDrawable(this, R.drawable.ic_arts)

        } else {

            titles[0] = this.getString(R.string.textfonts)
            titles[1] = this.getString(R.string.art)
            titles[2] = this.getString(R.string.art)
            icons[0] = ContextCompat.getDrawable(this, R.drawable.ic_text_fonts)
            icons[1] = ContextCompat.getDrawable(this, R.drawable.ic_arts)
            icons[2] = ContextCompat.getDrawable(this, R.drawable.ic_arts)

        }

        val params = card.layoutParams

        // The card is 60% of device height and 75% of width; for example, 2000 × 1000 px gives a
        // 1200 × 750 px card.
        params.height = percentOf(60f, this.getDeviceHeight()).toInt()
        params.width = percentOf(75f, this.getDeviceWidth()).toInt()

        card.layoutParams = params

        ll_root_transparent.setOnClickListener(TextProcessingClickListener(this))

        // The process-text extra is checked first, so it wins if both extras are present.
        if (intent.hasExtra(Intent.EXTRA_PROCESS_TEXT)) {

            (viewModel as TitledViewModel).title = intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
            mode = TabType.TEXT_PROCESSING
            (application as? StylishfontsApplication)?.logScreen("text_processing_activity")
        } else if (intent.hasExtra("ACESSIBILITY_DATA")) {

            (viewModel as TitledViewModel).title = intent.getStringExtra("ACESSIBILITY_DATA")
            mode = TabType.ACCESSBILITY_INTERACTION
            (application as? StylishfontsApplication)?.logScreen("floating_bubble_activity")
        }

        val titledViewModel = viewModel as TitledViewModel

        // A blank title, or one equal to "null" in any case, builds no tabs. The ads loading
        // dialog is closed instead.
        if (!titledViewModel.title.equals("null", true) && titledViewModel.title.trim()
                .isNotEmpty()
        ) {

            val tabPagerAdapter =
                TabPagerAdapter(this, titledViewModel.title, FontRepository.favouriteIds.isNotEmpty())


            viewpager.adapter = tabPagerAdapter

            // The adapter is set before attach because TabLayoutMediator requires the pager to
            // have an adapter when it attaches.
            TabLayoutMediator(tablayout, viewpager, TabConfigurator(this)).attach()

            // The first tab starts in the accent colour and the others in the border colour.
            // Position 2 is tinted only when favourites exist.
            tintTab(true, 0)
            tintTab(false, 1)

            if (FontRepository.favouriteIds.isNotEmpty())
                tintTab(false, 2)

        } else {

            adHelper.dismiss()

        }

        // The observer is bound to this activity's lifecycle, so copy-text events reach it only
        // while the activity is active.
        ProcessedTextObserver<String>(this).let { textProcessedobserver ->

            ArtsLiveData.copyTextEvent.observe(this, textProcessedobserver)

        }

        // Uses the same two colours as tintTab, so later tab changes keep the initial colouring.
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                tab?.icon?.setColorFilter(
                    ContextCompat.getColor(
                        this@TextProcessingActivity,
                        R.color.light_border_color
                    ), PorterDuff.Mode.SRC_IN
                )

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

                tab?.icon?.setColorFilter(
                    ContextCompat.getColor(
                        this@TextProcessingActivity,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_IN
                )


            }


        })
    }

    /**
     * Does nothing when there is no tab at the position or the tab has no icon. Any exception is
     * printed, not thrown.
     */
    fun tintTab(selected: Boolean, position: Int) {

        try {

            tablayout.getTabAt(position)?.let { tab ->

                tab.icon?.let {

                    it.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            if (selected) R.color.colorAccent else R.color.light_border_color
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
