/*
 * Text-styles list fragment that runs in two modes picked by the isfromOutSource argument: an
 * in-app mode with three row callbacks plus observers of shared events, and an outsource mode with
 * a single row callback. setupViews copies the arguments into TitledViewModel, builds the adapter,
 * and calls refreshFonts, which reloads items from FontRepository when needed and then runs
 * updateEmptyView. toggleFavourite either shows a reward dialog and remembers the click in
 * pendingAction, or flips the font's state in FontRepository.favouriteIds and the list, prunes
 * non-favourites when showHeader is false, and saves the ids. Views come from the viewCache map,
 * cleared in onVisible and onDestroyView.
 */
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

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.TextFontsCallback;

public final class TextFontsFragment extends BaseFragment {
    /**
     * View id to View map filled by getCachedView; cleared in onVisible and onDestroyView so old
     * views are not handed out.
     */
    public HashMap viewCache;
    /**
     * Created in setupViews; refreshFonts skips the reload and submit while it is null but still
     * updates the empty label.
     */
    public MultiTypeAdapter mainAdapter;

    /**
     * Falls back to "Stylish Fonts" for invalid input. It reloads only when the list is empty, the
     * title changed, or forceReload forces it. Otherwise the existing items are handed to the
     * adapter again.
     */
    public final void refreshFonts(String title, boolean forceReload) {
        if (!CookieConfig.isValidInput(title)) {
            title = "Stylish Fonts";
        }
        if (this.mainAdapter != null) {
            // Example: items hold fonts for "Abc", title is "Abc" and forceReload is false, so
            // nothing reloads; title "Abd" clears and refills the list and stores the new title.
            // The comparison is case-sensitive.
            if (((TitledViewModel) getViewModel()).items.isEmpty() || !kotlin.text.StringsKt.equals(title, ((TitledViewModel) getViewModel()).title, false) || forceReload) {
                ((TitledViewModel) getViewModel()).items.clear();
                ((TitledViewModel) getViewModel()).items.addAll(FontRepository.INSTANCE.loadFonts(title, ((TitledViewModel) getViewModel()).isLoading ? 4 : 3, false));
                ((TitledViewModel) getViewModel()).setTitle(title);
            }
            // The same list object is handed over every time, so notifyDataSetChanged is what
            // makes every row bind again.
            mainAdapter.submitList(((TitledViewModel) getViewModel()).items);
            mainAdapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    public static final void refreshFontsFor(TextFontsFragment textFontsFragment, String title, boolean forceReload) {
        textFontsFragment.refreshFonts(title, forceReload);
    }

    /**
     * Example: mask 2 with forceReload true still refreshes without forcing; mask 0 keeps the
     * passed value.
     */
    public static void refreshFontsFor(TextFontsFragment textFontsFragment, String title, boolean forceReload, int mask) {
        // Bit 2 of the mask means forceReload was left at its default
        if ((mask & 2) != 0) {
            forceReload = false;
        }
        textFontsFragment.refreshFonts(title, forceReload);
    }

    @Override
    public void onVisible() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Both keys are read back in setupViews, where they override isLoading and title in the view
     * model.
     */
    public static final TextFontsFragment newInstance(boolean isFromOutSourceApp, String input) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfromOutSource", isFromOutSourceApp);
        bundle.putString("inputFromOutSource", input);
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
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void setupViews() {
        // Arguments are copied into the view model on every setupViews, so a recreated view keeps
        // its mode; a missing key leaves the current value.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("isfromOutSource")) {
                ((TitledViewModel) getViewModel()).isLoading = bundle.getBoolean("isfromOutSource", false);
            }
            if (bundle.containsKey("inputFromOutSource")) {
                ((TitledViewModel) getViewModel()).title = bundle.getString("inputFromOutSource", "Stylish Fonts");
            }
        }
        // Only the in-app mode sets the shared favourite state; outsource mode leaves it as it is.
        if (!((TitledViewModel) getViewModel()).isLoading) {
            ArtsLiveData.favoriteState.setValue(true);
        }
        HashMap map = new LinkedHashMap();
        // In-app mode gets a row binder with three callbacks (indices 0, 1 and 2); outsource mode
        // gets a single-callback binder with index 3.
        ItemViewBinder binder = !((TitledViewModel) getViewModel()).isLoading ? new FontItemAdapterDelegate(new TextFontsCallback(0, this), new TextFontsCallback(1, this), new TextFontsCallback(2, this)) : new ItemAdapterDelegate(new TextFontsCallback(3, this));
        map.put(binder.modelClass, binder);
        this.mainAdapter = new MultiTypeAdapter(map);
        RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.recyclerview_textfonts);
        if (recyclerView != null) {
            recyclerView.setAdapter(mainAdapter);
        }
        // Passing the stored title means the title test reloads only when that title was invalid
        // and became "Stylish Fonts"; otherwise an empty list or the filter change decides.
        String title = ((TitledViewModel) getViewModel()).title;
        boolean showHeader = ((TitledViewModel) getViewModel()).showHeader;
        // Forces a reload when showHeader differs from FontRepository.favouriteFilter. Otherwise the
        // list and title decide.
        // A filter chosen while this tab was away reached the other tab only, so it is taken here.
        ((TitledViewModel) getViewModel()).showHeader = FontRepository.favouriteFilter;
        // Example: showHeader was true and favouriteFilter is now false, so the flag is true and
        // the list reloads even though it is not empty.
        refreshFonts(title, showHeader != FontRepository.favouriteFilter);
        if (!((TitledViewModel) getViewModel()).isLoading) {
            // Bound to the view lifecycle owner, so LiveData drops these observers when the view
            // is destroyed and a later setupViews does not stack them.
            ArtsLiveData.shareTextEvent.observe(getViewLifecycleOwner(), new TextFontsObserver(this));
            ArtsLiveData.outsourceState.observe(getViewLifecycleOwner(), new TextFontsToggleObserver(this));
        }
    }

    /**
     * Shows tv_empty only when the list is empty and showHeader is false, the state in which
     * toggleFavourite prunes non-favourites; any other state hides it. Nothing happens if the view
     * is not found.
     */
    public final void updateEmptyView() {
        if (((TitledViewModel) getViewModel()).items.isEmpty() && !((TitledViewModel) getViewModel()).showHeader) {
            TextViewPlus emptyView = (TextViewPlus) getCachedView(ViewIds.tv_empty);
            if (emptyView != null) {
                CookieConfig.show(emptyView);
                return;
            }
            return;
        }
        TextViewPlus emptyView = (TextViewPlus) getCachedView(ViewIds.tv_empty);
        if (emptyView != null) {
            CookieConfig.hide(emptyView);
        }
    }

    /**
     * Same memo as in the settings screen: a miss or an absent root view is searched again next
     * time, and a cleared map forces fresh lookups after the view is rebuilt.
     */
    public View getCachedView(int viewId) {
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

    public final void toggleFavourite(final DisplayFont displayFont) {
        // Time of the last reward ad, 0 when none was stored; shouldShowRewardAd decides from it
        // and the application whether to ask for a reward first.
        Long lastRewardShown = SharedPreferenceStorage.getValue(getActivity(), "LASTSHOWNREWARDAD", Long.valueOf(0L));
        long lastDate = lastRewardShown;
        Activity hostActivity = getActivity();
        Application application;
        if (hostActivity != null) {
            application = hostActivity.getApplication();
        } else {
            application = null;
        }
        // When a reward is required but no context is attached, the code falls through and toggles
        // at once.
        if (CookieConfig.shouldShowRewardAd(lastDate,
                (StylishfontsApplication) (!(application instanceof StylishfontsApplication) ? null : application))) {
            Context context = getContext();
            if (context != null) {
                // Remembered so the toggle can be replayed once the reward is earned
                this.pendingAction = new ArtsEvent.FavoriteClickEvent(displayFont);
                // First callback given to showRewardDialog: replays a stored favourite click
                // through toggleFavourite and clears it, and sends any other pending event to
                // runPendingAction. Nothing is done when pendingAction is empty.
                final class FavoriteToggler extends Lambda implements kotlin.jvm.functions.Function0 {
                    @Override
                    public Object invoke() {
                        TextFontsFragment fragment = TextFontsFragment.this;
                        ArtsEvent pending = fragment.pendingAction;
                        if (pending != null) {
                            if (pending instanceof ArtsEvent.FavoriteClickEvent) {
                                fragment.toggleFavourite(((ArtsEvent.FavoriteClickEvent) pending).data);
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
                // Second callback given to showRewardDialog: passes the skip to
                // CookieConfig.handleRewardSkip if a context is still attached; pendingAction is
                // left as it is.
                final class PendingActionCleaner extends Lambda implements kotlin.jvm.functions.Function0 {
                    @Override
                    public Object invoke() {
                        Context currentContext = TextFontsFragment.this.getContext();
                        if (currentContext != null) {
                            CookieConfig.handleRewardSkip(currentContext);
                        }
                        return kotlin.Unit.INSTANCE;
                    }

                    public PendingActionCleaner(DisplayFont data) {
                        super(0);
                    }
                }
                DeviceInfo.showRewardDialog(context, new FavoriteToggler(displayFont), new PendingActionCleaner(displayFont));
                // Returning here leaves the favourite unchanged until the dialog's first callback
                // replays the click.
                return;
            }
        }
        Activity currentActivity = getActivity();
        Application currentApplication;
        if (currentActivity != null) {
            currentApplication = currentActivity.getApplication();
        } else {
            currentApplication = null;
        }
        // The analytics event is logged only when the application is StylishfontsApplication; the
        // toggle goes ahead either way.
        StylishfontsApplication stylishfontsApplication = (StylishfontsApplication) (currentApplication instanceof StylishfontsApplication
                ? currentApplication : null);
        if (stylishfontsApplication != null) {
            stylishfontsApplication.trackEvent("text_styles_favroutie");
        }
        // The new state is the opposite of the flag on the passed item, not of what
        // FontRepository.favouriteIds holds.
        boolean favourite = !displayFont.isFavourite;
        if (favourite) {
            // Ids are boxed with Integer.valueOf, so on a list remove matches the value rather
            // than an index.
            FontRepository.favouriteIds.add(Integer.valueOf(displayFont.id));
        } else {
            FontRepository.favouriteIds.remove(Integer.valueOf(displayFont.id));
        }
        Iterable items = ((TitledViewModel) getViewModel()).items;
        // Every item with the same id is collected, so duplicates of a font all get the new flag
        // and icon.
        ArrayList matches = new ArrayList();
        for (Object element : items) {
            if (element instanceof DisplayFont) {
                DisplayFont font = (DisplayFont) element;
                if (font.id == displayFont.id) {
                    matches.add(element);
                }
            }
        }
        Iterator iterator = matches.iterator();
        while (iterator.hasNext()) {
            Object match = iterator.next();
            if (match instanceof DisplayFont) {
                DisplayFont font = (DisplayFont) match;
                font.isFavourite = favourite;
                // The icon is recomputed from the new flag so the row's picture matches its state.
                font.iconFavourite = CookieConfig.favouriteIcon(favourite);
            }
        }
        if (!((TitledViewModel) getViewModel()).showHeader) {
            // With showHeader false, a font just unfavourited is taken out of the items through
            // the not-favourite predicate.
            CookieConfig.removeAll(((TitledViewModel) getViewModel()).items, NotFavouritePredicate.INSTANCE);
        }
        // The whole id set is saved after each toggle, under the FAVROTIES_LIST key.
        SharedPreferenceStorage.putValue(getActivity(), "FAVROTIES_LIST", FontRepository.favouriteIds);
        if (mainAdapter != null) {
            mainAdapter.notifyDataSetChanged();
        }
        // Runs after pruning, so removing the last favourite shows the empty label.
        updateEmptyView();
    }
}
