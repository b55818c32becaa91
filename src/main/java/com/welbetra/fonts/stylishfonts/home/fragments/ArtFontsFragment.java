/*
 * Shows a RecyclerView of fonts taken from FontRepository, in one of two modes fixed by the
 * isfromOutSource argument; setupViews copies that argument into the view model's isLoading.
 * In-app mode binds FontItemAdapterDelegate with three callbacks and observes shareTextEvent and
 * outsourceState. The other mode binds ItemAdapterDelegate with one callback and observes neither.
 * loadFonts fills the view model's items from FontRepository.filterFonts and reuses them while the
 * separator and the filter stay the same. onFavouriteClicked toggles a font's favourite state,
 * sometimes only after a reward dialog, and saves the shared FontRepository.favouriteIds. The
 * static favouriteFilter decides, through showHeader, whether only favourites are listed.
 */
package com.welbetra.fonts.stylishfonts.home.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceInfo;
import app.device.ViewIds;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.arts.event.ArtsEvent;
import app.arts.event.ArtsLiveData;
import app.arts.event.FontRepository;
import app.multitype.MultiTypeAdapter;
import app.multitype.diff.ItemViewBinder;
import home.adapters.FontItemAdapterDelegate;
import app.font.model.DisplayFont;
import app.ui.bubble.ArtFontsObserver;
import app.ui.bubble.ArtFontsToggleObserver;
import app.font.state.FontListViewModel;
import app.arts.adapter.ItemAdapterDelegate;
import app.util.ext.android.common.CookieConfig;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import unnamed.ArtFontsCallback;

import com.welbetra.fonts.stylishfonts.StylishfontsApplication;
import com.welbetra.fonts.stylishfonts.utils.TextViewPlus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class ArtFontsFragment extends BaseFragment {

    /**
     * Maps boxed view ids to views under the current fragment view. It is cleared when that view
     * is destroyed and again in onVisible.
     */
    public HashMap viewCache;

    /**
     * Stores both values under the keys setupViews reads. The input is stored even when it is
     * null, and setupViews then falls back to " - " as the separator.
     */
    public static final ArtFontsFragment newInstance(boolean isFromOutSourceApp, String input) {
        ArtFontsFragment artFontsFragment = new ArtFontsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfromOutSource", isFromOutSourceApp);
        bundle.putString("inputFromOutSource", input);
        artFontsFragment.setArguments(bundle);
        return artFontsFragment;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (FontListViewModel) CookieConfig.getViewModel(ArtFontsFragment.this, Reflection.getOrCreateKotlinClass(FontListViewModel.class), null, null);
    }

    @Override
    public int getLayoutId() {
        return com.welbetra.fonts.stylishfonts.R.layout.fragment_arts;
    }

    public MultiTypeAdapter adapter;

    @Override
    public void setupViews() {
        // Each value is copied only when its key is present, so a missing key keeps the view
        // model's current value.
        Bundle arguments = getArguments();
        if(arguments != null ) {
            if (arguments.containsKey("isfromOutSource")) {
                ((FontListViewModel) this.getViewModel()).isLoading = arguments.getBoolean("isfromOutSource", false);
            }
            if (arguments.containsKey("inputFromOutSource")) {
                ((FontListViewModel) this.getViewModel()).separator = arguments.getString("inputFromOutSource", " - ");
            }
        }

        // Only the in-app mode posts true to favoriteState, which HomeActivity observes.
        if (!((FontListViewModel)this.getViewModel()).isLoading) {
            ArtsLiveData.favoriteState.setValue(true);
        }

        // Binders are keyed by their model class. Exactly one is registered here, chosen by mode.
        HashMap binders = new LinkedHashMap();

        ItemViewBinder binder;
        if (!((FontListViewModel)this.getViewModel()).isLoading) {
            binder = new FontItemAdapterDelegate(new ArtFontsCallback(0, this), new ArtFontsCallback(1, this), new ArtFontsCallback(2, this));
        } else {
            binder = new ItemAdapterDelegate(new ArtFontsCallback(3, this));
        }

        binders.put(binder.modelClass, binder);
        this.adapter = new MultiTypeAdapter(binders);

        RecyclerView recyclerView = (RecyclerView)this.getCachedView(ViewIds.recyclerview_arts);
        if(recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        String separator = ((FontListViewModel)this.getViewModel()).separator;

        boolean showFavouriteChange;
        // True when the filter this view model last applied differs from the shared one. For
        // example, showHeader true with favouriteFilter false forces loadFonts to rebuild the
        // list.
        if(((FontListViewModel)this.getViewModel()).showHeader != FontRepository.favouriteFilter) {
            showFavouriteChange = true;
        } else {
            showFavouriteChange = false;
        }

        // A filter chosen while this tab was away reached the other tab only, so it is taken here.
        ((FontListViewModel)this.getViewModel()).showHeader = FontRepository.favouriteFilter;
        // The separator passed is the stored one, so with a filled list and an unchanged filter
        // the stored items are just resubmitted.
        loadFonts(separator, showFavouriteChange);

        if (!((FontListViewModel)this.getViewModel()).isLoading) {
            // Both observers use the view lifecycle owner, so they are removed when the view is
            // destroyed and a recreated view registers new ones.
            ArtsLiveData.shareTextEvent.observe(this.getViewLifecycleOwner(), new ArtFontsObserver(this));
            ArtsLiveData.outsourceState.observe(this.getViewLifecycleOwner(), new ArtFontsToggleObserver(this));
        }
    }

    public final void onFavouriteClicked(DisplayFont data) {
        // Reads the time the last reward ad was shown, defaulting to 0 when none was stored, and
        // lets CookieConfig.shouldShowRewardAd decide whether this click must wait for a reward
        // dialog. An Application of any other type is passed as null.
        Long lastRewardShown = SharedPreferenceStorage.get(this.getActivity(), "LASTSHOWNREWARDAD", Long.valueOf(0L));
        long lastDate = lastRewardShown;
        Activity activity = this.getActivity();
        Application application = activity != null ? activity.getApplication() : null;
        if (CookieConfig.shouldShowRewardAd(lastDate, (StylishfontsApplication)(!(application instanceof StylishfontsApplication) ? null : application))) {
            Context context = this.getContext();
            if (context != null) {
                // The click is held in pendingAction. The first callback replays it once the
                // dialog succeeds, the second reports a failure through handleAdFailure, and this
                // method returns without toggling. With no context, this gate is skipped and the
                // toggle runs directly.
                pendingAction = new ArtsEvent.FavoriteClickEvent(data);
                DeviceInfo.showRewardDialog(context, () -> {
                    ArtFontsFragment fragment = ArtFontsFragment.this;
                    // A held favourite click is replayed and then cleared; any other pending event
                    // goes to runPendingAction.
                    ArtsEvent pending = fragment.pendingAction;
                    if (pending != null) {
                        if (pending instanceof ArtsEvent.FavoriteClickEvent) {
                            fragment.onFavouriteClicked(((ArtsEvent.FavoriteClickEvent) pending).data);
                            fragment.pendingAction = null;
                        } else {
                            fragment.runPendingAction();
                        }
                    }
                    return Unit.INSTANCE;
                }, () -> {
                    Context currentContext = ArtFontsFragment.this.getContext();
                    if (currentContext != null) {
                        CookieConfig.handleAdFailure(currentContext);
                    }
                    return Unit.INSTANCE;
                });
                return;
            }
        }

        Activity currentActivity = this.getActivity();
        Application currentApplication = currentActivity != null ? currentActivity.getApplication() : null;
        StylishfontsApplication stylishApplication = (StylishfontsApplication) (currentApplication instanceof StylishfontsApplication ? currentApplication : null);
        if (stylishApplication != null) {
            stylishApplication.trackEvent("text_art_favroutie");
        }

        // The new state is the inverse of the clicked item's, so a favourite becomes a
        // non-favourite and the other way round.
        boolean favourite = !data.isFavourite;

        // Boxing the id selects remove(Object), so the matching value is removed rather than the
        // entry at that index.
        if (favourite) {
            FontRepository.favouriteIds.add(Integer.valueOf(data.id));
        } else {
            FontRepository.favouriteIds.remove(Integer.valueOf(data.id));
        }

        // Matches are collected first and updated in a second pass. Every DisplayFont with the
        // clicked id, not only the clicked object, gets the new state and icon, and items of other
        // types are skipped.
        Iterable items = ((FontListViewModel)this.getViewModel()).items;
        Collection matches = new ArrayList();

        Iterator iterator = items.iterator();

        Object element;
        while(iterator.hasNext()) {
            element = iterator.next();
            DisplayFont font = (DisplayFont)(element instanceof DisplayFont ? element : null);
            if(font != null && font.id == data.id) {
                matches.add(element);
            }
        }

        iterator = matches.iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            DisplayFont font = (DisplayFont)(element instanceof DisplayFont ? element : null);

            if (font != null) {
                font.isFavourite = favourite;
                font.iconFavourite = CookieConfig.favouriteIcon(favourite);
            }
        }

        // When showHeader is false only favourites are listed, so fonts that just lost the flag
        // are removed. For example, unfavouriting id 7 drops it from items.
        if (!((FontListViewModel)this.getViewModel()).showHeader) {
            CookieConfig.removeAll(((FontListViewModel)this.getViewModel()).items, NotFavouritePredicate.INSTANCE);
        }

        // The whole id collection is saved under FAVROTIES_LIST after every toggle.
        SharedPreferenceStorage.putList(this.getActivity(), "FAVROTIES_LIST", FontRepository.favouriteIds);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Checked last, because removing the last favourite can leave the list empty.
        this.updateEmptyView();
    }

    /**
     * Shows the empty view only when items is empty and showHeader is false, that is, when the
     * favourites-only view has nothing left. An empty list under the full view keeps it hidden. A
     * view missing from the layout is ignored.
     */
    public final void updateEmptyView() {
        if(((FontListViewModel)this.getViewModel()).items.isEmpty() && !((FontListViewModel)this.getViewModel()).showHeader) {
            TextViewPlus emptyView = (TextViewPlus)this.getCachedView(ViewIds.tv_empty);
            if(emptyView != null) {
                CookieConfig.show(emptyView);
            }
        } else {
            TextViewPlus emptyView = (TextViewPlus)this.getCachedView(ViewIds.tv_empty);
            if(emptyView != null) {
                CookieConfig.hide(emptyView);
            }
        }

    }

    /**
     * A separator that CookieConfig.hasText rejects becomes " - ". With no adapter yet, nothing is
     * loaded, but the empty view is still updated.
     */
    public final void loadFonts(String separator, boolean showFavoriteChange) {
        if(!CookieConfig.hasText(separator)) {
            separator = " - ";
        }

        if(this.adapter != null) {
            // Rebuilds only when the list is empty, the separator differs (case counts), or a
            // change is forced. Otherwise the current items are just resubmitted.
            if(((FontListViewModel)this.getViewModel()).items.isEmpty() || !StringsKt.equals(separator, ((FontListViewModel)this.getViewModel()).separator, false) || showFavoriteChange) {
                ((FontListViewModel)this.getViewModel()).items.clear();
                List items = ((FontListViewModel)this.getViewModel()).items;
                // filterFonts gets a different second argument in each mode. The chosen separator
                // is stored so that a later call with the same one reuses the list: items built
                // with " - " are kept for " - " and rebuilt for " * ".
                Collection fonts = FontRepository.INSTANCE.filterFonts(separator, ((FontListViewModel)this.getViewModel()).isLoading ? 4 : 3, false);
                items.addAll(fonts);
                ((FontListViewModel)this.getViewModel()).separator = separator;
            }

            // items is the same list object, changed in place, so notifyDataSetChanged is called
            // after the submit to redraw every row.
            adapter.submitList(((FontListViewModel)this.getViewModel()).items);
            adapter.notifyDataSetChanged();
        }

        this.updateEmptyView();
    }

    /**
     * Static entry point for callers that hold the fragment. It forwards both values unchanged.
     */
    public static final void loadFontsFor(ArtFontsFragment fragment, String input, boolean showFavoriteChange) {
        fragment.loadFonts(input, showFavoriteChange);
    }

    /**
     * Other bits of defaultsMask are ignored. For example, mask 0 keeps the passed flag and mask 2
     * forces false.
     */
    public static void reloadFonts(ArtFontsFragment fragment, String input, boolean showFavoriteChange, int defaultsMask) {
        // Bit 2 marks the omitted flag, which then defaults to false
        if((defaultsMask & 2) != 0) {
            showFavoriteChange = false;
        }

        fragment.loadFonts(input, showFavoriteChange);
    }

    /**
     * Returns null without caching when the fragment has no view. Otherwise a miss falls back to
     * rootView.findViewById, and the result is stored even when it is null.
     */
    public View getCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache stops views from the destroyed hierarchy from being returned after a
        // new view is created.
        super.onDestroyView();
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onVisible() {
        // The cache is also dropped when the fragment becomes visible, so later lookups go back to
        // the current view.
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
