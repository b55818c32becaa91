/*
 * Settings screen fragment: setupViews builds a one-type list adapter, fills the view model's
 * settingItems with four entries the first time, and hands them to the RecyclerView. It then sets
 * up StartApp and the ad banner area. Views are found through getCachedView, which memoises
 * findViewById results in viewCache; onVisible and onDestroyView empty that map so references from
 * an old view are not returned. Ad work needs a host activity and depends on AdConfig.sessionToken
 * matching "T" ignoring case.
 */
package com.welbetra.fonts.stylishfonts.home.fragments;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.util.ext.android.common.CookieConfig;
import app.device.DeviceInfo;
import app.device.ViewIds;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.ui.bubble.SettingsActionHandler;
import home.adapters.SettingsItemAdapterDelegate;
import app.font.model.SettingsModel;
import app.font.state.ContextViewModel;
import app.arts.event.ArtsLiveData;
import app.multitype.MultiTypeAdapter;
import app.multitype.diff.ItemViewBinder;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;
import java.util.LinkedHashMap;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Reflection;

public final class SettingsFragment extends BaseFragment {
    /**
     * Map from view id to the View last found for it; created lazily by getCachedView and emptied
     * when the view goes away or the tab shows again.
     */
    public HashMap viewCache;
    /**
     * Adapter built in setupViews and attached to the settings RecyclerView.
     */
    public MultiTypeAdapter mainAdapter;

    @Override
    public void onVisible() {
        // Drops every cached view so the next lookup searches the view again instead of returning a
        // reference found earlier.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (ContextViewModel) CookieConfig.obtainViewModel(this, Reflection.getOrCreateKotlinClass(ContextViewModel.class), null, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps getCachedView from handing out views of the
        // old layout once a new one is created.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void setupViews() {
        // Sets the shared favourite-state value to false while this screen is set up; the
        // text-fonts screen sets it to true in its in-app mode.
        ArtsLiveData.favoriteState.setValue(false);
        // Binders are keyed by their modelClass; only the settings row binder is registered, with
        // clicks routed to SettingsActionHandler.
        HashMap map = new LinkedHashMap();
        SettingsActionHandler actionHandler = new SettingsActionHandler(this);
        ItemViewBinder binder = new SettingsItemAdapterDelegate(actionHandler);
        map.put(binder.modelClass, binder);
        this.mainAdapter = new MultiTypeAdapter(map);
        RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.recyclerview_settings);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(mainAdapter);
        }
        if (mainAdapter != null) {
            ContextViewModel viewModel = (ContextViewModel) getViewModel();
            // The items live in the view model, which can outlive the view, so they are built only
            // when the list is empty; recreating the view reuses them instead of adding a second
            // set.
            if (viewModel.settingItems.isEmpty()) {
                String rateUs = viewModel.context.getResources().getString(R.string.rate_us);
                SettingsModel rateUsItem = new SettingsModel(rateUs, "rateus");
                // The beta entry's title is looked up, but the entry is not listed
                viewModel.context.getResources().getString(R.string.join_beta);
                String support = viewModel.context.getResources().getString(R.string.support);
                SettingsModel supportItem = new SettingsModel(support, "support");
                String refer = viewModel.context.getResources().getString(R.string.refer);
                SettingsModel referItem = new SettingsModel(refer, "refer");
                String moreApps = viewModel.context.getResources().getString(R.string.more_apps);
                SettingsModel moreItem = new SettingsModel(moreApps, "more");
                // The display order is support, rate us, refer, more apps, not the order the
                // titles were fetched in.
                viewModel.settingItems.add(supportItem);
                viewModel.settingItems.add(rateUsItem);
                viewModel.settingItems.add(referItem);
                viewModel.settingItems.add(moreItem);
            }
            mainAdapter.submitList(viewModel.settingItems);
        }
        // All ad-related setup is skipped when getActivity() returns null.
        if (getActivity() != null) {
            StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableSplash();
            // Read again instead of reusing the earlier check, so the block is skipped if the
            // fragment lost its activity in between.
            final FragmentActivity hostActivity = getActivity();
            if (hostActivity != null) {
                // "T" turns the ad area on
                if (kotlin.text.StringsKt.equals(AdConfig.sessionToken, "T", true)) {
                    RelativeLayout rl_ads = (RelativeLayout) getCachedView(ViewIds.rl_ads);
                    CookieConfig.show(rl_ads);
                } else {
                    RelativeLayout rl_ads = (RelativeLayout) getCachedView(ViewIds.rl_ads);
                    CookieConfig.hide(rl_ads);
                }
                Activity activity = getActivity();
                Application application;
                if (activity != null) {
                    application = activity.getApplication();
                } else {
                    application = null;
                }
                // Any application that is not StylishfontsApplication becomes null, which skips
                // the ad setup below.
                StylishfontsApplication stylishfontsApplication = (StylishfontsApplication) (!(application instanceof StylishfontsApplication)
                        ? null : application);
                if (stylishfontsApplication != null) {
                    StartAppAd startAppAd = stylishfontsApplication.startAppAd;
                    RelativeLayout rl_ads = (RelativeLayout) getCachedView(ViewIds.rl_ads);
                    // sessionToken is read again after initAdConfig runs, so this check and the
                    // show or hide choice above can disagree if that call changes the token.
                    DeviceInfo.initAdConfig(hostActivity);
                    if (kotlin.text.StringsKt.equals(AdConfig.sessionToken, "T", true)) {
                        String adType = AdConfig.mediationType;
                        String alternativeAdType = AdConfig.alternativeMediationType;
                        String admobInterstitial = AdConfig.admobInterstitial;
                        String admobBanner = AdConfig.admobBanner;
                        String facebookInterstitial = AdConfig.facebookInterstitialId;
                        // Passes the mediation type, its alternative and the AdMob and Facebook
                        // unit ids from AdConfig, with the banner placed in rl_ads and the
                        // application's StartAppAd; "MAIN_SCRREN" is the placement label passed as
                        // is.
                        AdManager.initAds(adType, alternativeAdType, "MAIN_SCRREN", hostActivity, rl_ads, startAppAd, admobInterstitial, admobBanner, facebookInterstitial, AdConfig.facebookBannerId, false, null);
                    }
                }
            }
        }
    }

    /**
     * Returns null without caching when there is no view. A miss from findViewById stores null, which the
     * next call treats as absent and searches again.
     */
    public View getCachedView(int viewId) {
        // Created on first lookup, because onVisible and onDestroyView may run first and only
        // clear a map that exists.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
