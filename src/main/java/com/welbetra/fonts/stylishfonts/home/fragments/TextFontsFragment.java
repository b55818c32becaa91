package com.welbetra.fonts.stylishfonts.home.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetra.fonts.stylishfonts.R;
import com.welbetra.fonts.stylishfonts.StylishfontsApplication;
import com.welbetra.fonts.stylishfonts.utils.TextViewPlus;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import app.util.ext.android.common.CookieConfig;
import app.device.DeviceInfo;
import app.device.ViewIds;
import app.arts.adapter.ItemAdapterDelegate;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.ui.bubble.TextFontsObserver;
import app.ui.bubble.TextFontsToggleObserver;
import home.adapters.FontItemAdapterDelegate;
import app.font.model.DisplayFont;
import app.font.state.TitledViewModel;
import app.arts.event.ArtsEvent;
import app.arts.event.ArtsLiveData;
import app.arts.event.FontRepository;
import app.multitype.MultiTypeAdapter;
import app.multitype.diff.ItemViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentActivity;

import unnamed.TextFontsCallback;

/**
 * Lists styled fonts for a title. Depending on isLoading it runs in one of two modes, each with
 * its own binder, loader argument and observers.
 */
public final class TextFontsFragment extends BaseFragment {
    public HashMap _$_findViewCache;
    public MultiTypeAdapter mainAdapter;

    /**
     * Falls back to "Stylish Fonts" for invalid input. It reloads only when the list is empty, the
     * title changed, or z forces it. Otherwise the existing items are handed to the adapter again.
     */
    public final void refreshFonts(String str, boolean z) {
        if (!CookieConfig.isValidInput(str)) {
            str = "Stylish Fonts";
        }
        if (this.mainAdapter != null) {
            if (((TitledViewModel) getViewModel()).items.isEmpty() || !kotlin.text.StringsKt.equals(str, ((TitledViewModel) getViewModel()).title, false) || z) {
                ((TitledViewModel) getViewModel()).items.clear();
                FontRepository fontRepository = FontRepository.INSTANCE;
                boolean isLoading = ((TitledViewModel) getViewModel()).isLoading;
                ((TitledViewModel) getViewModel()).items.addAll(fontRepository.loadFonts(str, isLoading ? 4 : 3, false));
                ((TitledViewModel) getViewModel()).setTitle(str);
            }
            ListAdapter xVar = this.mainAdapter;
            xVar.submitList(((TitledViewModel) getViewModel()).items);
            ListAdapter xVar2 = this.mainAdapter;
            xVar2.notifyDataSetChanged();
        }
        // Runs even when mainAdapter is null, so the empty label still matches the current items.
        updateEmptyView();
    }

    public static final void refreshFontsFor(TextFontsFragment textFontsFragment, String str, boolean z) {
        textFontsFragment.refreshFonts(str, z);
    }

    public static void refreshFontsFor(TextFontsFragment textFontsFragment, String str, boolean z, int mask) {
        // Bit 2 of the mask means z was left at its default
        if ((mask & 2) != 0) {
            z = false;
        }
        textFontsFragment.refreshFonts(str, z);
    }

    @Override
    public void onVisible() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * These keys must match the ones setupViews reads. isLoading comes from "isfromOutSource" and
     * the title from "inputFromOutSource".
     */
    public static final TextFontsFragment newInstance(boolean z, String str) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfromOutSource", z);
        bundle.putString("inputFromOutSource", str);
        TextFontsFragment textFontsFragment = new TextFontsFragment();
        textFontsFragment.setArguments(bundle);
        return textFontsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_textfonts;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (TitledViewModel) CookieConfig.obtainViewModel(this, Reflection.getOrCreateKotlinClass(TitledViewModel.class), null, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void setupViews() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Each argument is applied only when its key is present. Values already in the view
            // model survive otherwise.
            if (bundle.containsKey("isfromOutSource")) {
                ((TitledViewModel) getViewModel()).isLoading = bundle.getBoolean("isfromOutSource", false);
            }
            if (bundle.containsKey("inputFromOutSource")) {
                TitledViewModel titledViewModel = (TitledViewModel) getViewModel();
                // The fallback title is used when the key exists but holds null.
                String string = bundle.getString("inputFromOutSource", "Stylish Fonts");
                titledViewModel.title = string;
            }
        }
        if (!((TitledViewModel) getViewModel()).isLoading) {
            ArtsLiveData artsLiveData = ArtsLiveData.INSTANCE;
            ArtsLiveData.favoriteState.setValue(true);
        }
        HashMap map = new LinkedHashMap();
        // Exactly one binder is registered. When isLoading is false it is FontItemAdapterDelegate
        // with three callbacks; otherwise it is ItemAdapterDelegate with one.
        ItemViewBinder binder = !((TitledViewModel) getViewModel()).isLoading ? new FontItemAdapterDelegate(new TextFontsCallback(0, this), new TextFontsCallback(1, this), new TextFontsCallback(2, this)) : new ItemAdapterDelegate(new TextFontsCallback(3, this));
        map.put(binder.modelClass, binder);
        this.mainAdapter = new MultiTypeAdapter(map);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerview_textfonts);
        if (recyclerView != null) {
            ListAdapter xVar = this.mainAdapter;
            recyclerView.setAdapter(xVar);
        }
        String title = ((TitledViewModel) getViewModel()).title;
        boolean showHeader = ((TitledViewModel) getViewModel()).showHeader;
        FontRepository fontRepository = FontRepository.INSTANCE;
        // Forces a reload when showHeader differs from FontRepository.favouriteFilter. Otherwise the
        // list and title decide.
        // A filter chosen while this tab was away reached the other tab only, so it is taken here.
        ((TitledViewModel) getViewModel()).showHeader = FontRepository.favouriteFilter;
        refreshFonts(title, showHeader != FontRepository.favouriteFilter);
        // The observers are attached only when isLoading is false.
        if (!((TitledViewModel) getViewModel()).isLoading) {
            ArtsLiveData artsLiveData2 = ArtsLiveData.INSTANCE;
            ArtsLiveData.shareTextEvent.observe(getViewLifecycleOwner(), new TextFontsObserver(this));
            ArtsLiveData artsLiveData3 = ArtsLiveData.INSTANCE;
            ArtsLiveData.outsourceState.observe(getViewLifecycleOwner(), new TextFontsToggleObserver(this));
        }
    }

    /**
     * The empty label shows only when the list is empty and showHeader is false; in every other
     * case it is hidden. A null tv_empty is skipped.
     */
    public final void updateEmptyView() {
        if (((TitledViewModel) getViewModel()).items.isEmpty() && !((TitledViewModel) getViewModel()).showHeader) {
            TextViewPlus textViewPlus = (TextViewPlus) _$_findCachedViewById(ViewIds.tv_empty);
            if (textViewPlus != null) {
                CookieConfig.show(textViewPlus);
                return;
            }
            return;
        }
        TextViewPlus textViewPlus2 = (TextViewPlus) _$_findCachedViewById(ViewIds.tv_empty);
        if (textViewPlus2 != null) {
            CookieConfig.hide(textViewPlus2);
        }
    }

    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Flips the favourite state of the font. When the reward gate applies and a Context exists,
     * the flip is deferred to the reward dialog's first callback instead.
     */
    public final void toggleFavourite(final DisplayFont displayFont) {
        Application application = null;
        Long lastRewardShown = SharedPreferenceStorage.getValue(getActivity(), "LASTSHOWNREWARDAD", Long.valueOf(0L));
        long longValue = lastRewardShown;
        Activity g2 = getActivity();
        Application application1;
        if (g2 != null) {
            application1 = g2.getApplication();
        } else {
            application1 = null;
        }
        if (CookieConfig.shouldShowRewardAd(longValue,
                (StylishfontsApplication) (!(application1 instanceof StylishfontsApplication) ? null : application1))) {
            Context context = getContext();
            if (context != null) {
                // Remembered so the toggle can be replayed once the reward is earned
                this.pendingAction = new ArtsEvent.FavoriteClickEvent(displayFont);
                final class FavoriteToggler extends Lambda implements kotlin.jvm.functions.Function0 {
                    @Override
                    public Object invoke() {
                        TextFontsFragment fragment = TextFontsFragment.this;
                        ArtsEvent pending = fragment.pendingAction;
                        if (pending != null) {
                            if (pending instanceof ArtsEvent.FavoriteClickEvent) {
                                fragment.toggleFavourite(((ArtsEvent.FavoriteClickEvent) pending).data);
                                // Cleared only after the replayed call has returned.
                                fragment.pendingAction = null;
                            } else {
                                fragment.runPendingAction();
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }

                    public FavoriteToggler(DisplayFont data) {
                        super(0);
                    }
                }
                final class PendingActionCleaner extends Lambda implements kotlin.jvm.functions.Function0 {
                    @Override
                    public Object invoke() {
                        Context j2 = TextFontsFragment.this.getContext();
                        if (j2 != null) {
                            CookieConfig.handleRewardSkip(j2);
                        }
                        return kotlin.Unit.INSTANCE;
                    }

                    public PendingActionCleaner(DisplayFont data) {
                        super(0);
                    }
                }
                // Returns without touching favourites. The second callback only calls
                // handleRewardSkip and leaves pendingAction set.
                DeviceInfo.showRewardDialog(context, new FavoriteToggler(displayFont), new PendingActionCleaner(displayFont));
                return;
            }
        }
        Activity g3 = getActivity();
        Application application2;
        if (g3 != null) {
            application2 = g3.getApplication();
        } else {
            application2 = null;
        }
        StylishfontsApplication stylishfontsApplication = (StylishfontsApplication) (application2 instanceof StylishfontsApplication
                ? application2 : application);
        if (stylishfontsApplication != null) {
            stylishfontsApplication.trackEvent("text_styles_favroutie");
        }
        // The new state is the opposite of the flag on the passed item, not of what
        // FontRepository.favouriteIds holds.
        boolean z2 = !displayFont.isFavourite;
        FontRepository fontRepository = FontRepository.INSTANCE;
        if (z2) {
            FontRepository.favouriteIds.add(Integer.valueOf(displayFont.id));
        } else {
            FontRepository.favouriteIds.remove(Integer.valueOf(displayFont.id));
        }
        // Several entries may share an id, and all of them get the new state. Matches are
        // collected first and updated afterwards.
        Iterable items = ((TitledViewModel) getViewModel()).items;
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            if (obj instanceof DisplayFont) {
                DisplayFont displayFont2 = (DisplayFont) obj;
                if (displayFont2.id == displayFont.id) {
                    arrayList.add(obj);
                }
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof DisplayFont) {
                DisplayFont displayFont3 = (DisplayFont) next;
                displayFont3.isFavourite = z2;
                displayFont3.iconFavourite = CookieConfig.favouriteIcon(z2);
            }
        }
        // With showHeader false the list holds favourites only, so entries that are no longer
        // marked are dropped at once.
        if (!((TitledViewModel) getViewModel()).showHeader) {
            CookieConfig.removeAll(((TitledViewModel) getViewModel()).items, NotFavouritePredicate.INSTANCE);
        }
        FragmentActivity activity = getActivity();
        FontRepository fontRepository2 = FontRepository.INSTANCE;
        // The whole favourites set is saved after every toggle.
        SharedPreferenceStorage.putValue(activity, "FAVROTIES_LIST", FontRepository.favouriteIds);
        ListAdapter xVar = this.mainAdapter;
        if (xVar != null) {
            xVar.notifyDataSetChanged();
        }
        updateEmptyView();
    }
}
