/*
 * Shows a list of styled renderings of an input text. setupViews copies the arguments into the
 * ArtsViewModel, picks one row binder depending on whether the screen came from an outside source,
 * attaches a MultiTypeAdapter to the RecyclerView and calls showText. showText rebuilds the view
 * model's items from FontRepository when needed, submits them and toggles the empty view. Outside
 * the outsource flow, the shared ArtsLiveData text and flag feed back into showText through
 * TextObserver and FlagObserver.
 */
package app.arts.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetra.fonts.stylishfonts.utils.TextViewPlus;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import app.util.ext.android.common.CookieConfig;

import app.device.ViewIds;
import app.arts.adapter.ItemAdapterDelegate;
import app.arts.state.ArtsViewModel;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.arts.event.ArtsLiveData;
import app.arts.event.FontRepository;
import app.multitype.MultiTypeAdapter;
import app.multitype.diff.ItemViewBinder;
import home.adapters.FontItemAdapterDelegate;
import app.font.model.DisplayFont;
import unnamed.FavouriteToggleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class ArtsFragment extends BaseFragment {
    /**
     * Maps a view id to its looked-up view; created lazily by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Assigned in setupViews; showText touches the list only once this is set.
     */
    public MultiTypeAdapter mainAdapter;
    @Override
    public int getLayoutId() {
        return com.welbetra.fonts.stylishfonts.R.layout.fragment_arts;
    }
    @Override
    public BaseViewModel createViewModel() {
        // The view model is obtained through Koin by its class.
        return (ArtsViewModel)ViewModelStoreOwnerExtKt.getViewModel(this, Reflection.getOrCreateKotlinClass(ArtsViewModel.class), null, null);
    }
    @Override
    public void setupViews() {
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            // Each key is read only when present, so a missing key keeps the view model's default
            // (not from outsource, input " - ").
            if(arguments.containsKey("isfromOutSource")) {
                ((ArtsViewModel)this.getViewModel()).isFromOutSource = arguments.getBoolean("isfromOutSource", false);
            }

            if(arguments.containsKey("inputFromOutSource")) {
                // Bundle.getString returns the " - " default when the key maps to null.
                String input = arguments.getString("inputFromOutSource", " - ");
                Intrinsics.checkExpressionValueIsNotNull(input, "it.getString(Constants.i…stants.preview_text_arts)");
                ((ArtsViewModel)this.getViewModel()).inputText = input;
            }
        }
        if(!((ArtsViewModel)this.getViewModel()).isFromOutSource) {
            // Outside the outsource flow, favoriteState is set to true on every setupViews.
            ArtsLiveData.favoriteState.setValue(Boolean.valueOf(true));
        }
        HashMap binders = new LinkedHashMap();
        ItemViewBinder binder;
        if(!((ArtsViewModel)this.getViewModel()).isFromOutSource) {
            // The normal flow's binder gets three FavouriteToggleCallback instances with indices 0
            // to 2; the outsource binder below gets one with index 3.
            binder = new FontItemAdapterDelegate(new FavouriteToggleCallback(0, this), new FavouriteToggleCallback(1, this), new FavouriteToggleCallback(2, this));
        } else {
            binder = new ItemAdapterDelegate(new FavouriteToggleCallback(3, this));
        }
        // Binders are keyed by the model class they handle; only one is registered here.
        binders.put(binder.modelClass, binder);
        this.mainAdapter = new MultiTypeAdapter(binders);
        // If the RecyclerView is not found, the adapter is built but never attached.
        RecyclerView rv = (RecyclerView)this.findCachedView(ViewIds.recyclerview_arts);
        if(rv != null) {
            MultiTypeAdapter adapter = this.mainAdapter;
            if(adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainAdapter");
                throw null;
            }

            rv.setAdapter(adapter);
        }
        // Force a reload when the hide flag differs from the repository's flag
        showText(((ArtsViewModel)this.getViewModel()).inputText, ((ArtsViewModel)this.getViewModel()).hideResults != FontRepository.favouriteFilter);
        // Share and flag events are observed only outside the outsource flow, tied to this
        // fragment's view lifecycle.
        if(!((ArtsViewModel)this.getViewModel()).isFromOutSource) {
            ArtsLiveData.shareTextEvent.observe(this.getViewLifecycleOwner(), new TextObserver(this));
            ArtsLiveData.outsourceState.observe(this.getViewLifecycleOwner(), new FlagObserver(this));
        }

    }
    public final void updateEmptyState() {
        TextViewPlus emptyView;
        // The empty view is shown only when there are no rows and results are not hidden;
        // otherwise hidden.
        if(((ArtsViewModel)this.getViewModel()).items.isEmpty() && !((ArtsViewModel)this.getViewModel()).hideResults) {
            emptyView = (TextViewPlus)this.findCachedView(ViewIds.tv_empty);
            if(emptyView != null) {
                CookieConfig.show(emptyView);
            }
        } else {
            emptyView = (TextViewPlus)this.findCachedView(ViewIds.tv_empty);
            if(emptyView != null) {
                CookieConfig.hide(emptyView);
            }
        }

    }
    /**
     * Rebuilds items when the list is empty, the text differs case-sensitively from the stored
     * input, or forced is true; for example, stored "abc" and new "ABC" rebuild even when not
     * forced. The list is resubmitted and the empty view updated in every case.
     */
    public final void showText(String inputText, boolean forced) {
        // Input without text becomes the " - " placeholder before it is compared or stored.
        if(!CookieConfig.hasText(inputText)) {
            inputText = " - ";
        }

        // Before setupViews creates the adapter, only the empty state is updated.
        if(this.mainAdapter != null) {
            if(((ArtsViewModel)this.getViewModel()).items.isEmpty() || (StringsKt.equals(inputText, ((ArtsViewModel)this.getViewModel()).inputText, false) ^ true) || forced) {
                ((ArtsViewModel)this.getViewModel()).items.clear();
                // Items become the loadFonts results followed by the filterFonts results, both
                // computed from the same text and arguments.
                ArrayList<DisplayFont> visibleFonts = FontRepository.INSTANCE.loadFonts(inputText, 4, true);
                ArrayList<DisplayFont> hiddenFonts = FontRepository.INSTANCE.filterFonts(inputText, 4, true);
                ((ArtsViewModel)this.getViewModel()).items.addAll(visibleFonts);
                ((ArtsViewModel)this.getViewModel()).items.addAll(hiddenFonts);
                ((ArtsViewModel)this.getViewModel()).inputText = inputText;
            }

            MultiTypeAdapter adapter = this.mainAdapter;
            if(adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainAdapter");
                throw null;
            }

            // The view model's own list object is submitted, and notifyDataSetChanged then rebinds
            // every row.
            adapter.submitList(((ArtsViewModel)this.getViewModel()).items);
            RecyclerView.Adapter listAdapter = this.mainAdapter;
            if(listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainAdapter");
                throw null;
            }

            listAdapter.notifyDataSetChanged();
        }

        this.updateEmptyState();
    }
    // Looks up a view in the fragment's root view and caches it by id
    public View findCachedView(int id) {
        // Created on first use, including after onDestroyView has cleared it.
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            View root = this.getView();
            // With no root view, null is returned and nothing is cached, so a later call tries
            // again.
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A missing view is stored as null, which the get above treats as a miss, so it is
            // looked up again next time.
            this.viewCache.put(id, view);
        }

        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops views from the destroyed hierarchy being returned for a new one.
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }
    /**
     * A static entry point for TextObserver and FlagObserver.
     */
    public static final void showTextOf(ArtsFragment fragment, String text, boolean forced) {
        fragment.showText(text, forced);
    }
    // Uses false for forced when bit 2 of mask is set
    public static void showTextOfWithDefault(ArtsFragment fragment, String text, boolean forced, int mask) {
        // TextObserver passes mask 2, so its forced value is always replaced by false.
        if((mask & 2) != 0) {
            forced = false;
        }
        fragment.showText(text, forced);
    }

    public ArtsFragment() {
    }

    @Override
    public void onVisible() {
        // Clearing on visibility makes later lookups search the current view again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
