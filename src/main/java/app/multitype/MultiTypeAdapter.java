/*
 * A RecyclerView ListAdapter that shows items of several classes, each handled by the
 * ItemViewBinder registered for its exact runtime class. The constructor keeps the class-to-binder
 * map and builds from it a map from each binder's view type to the binder. It also passes the
 * class map to ItemDiffCallback, so diffing uses the same binders. getItemViewType goes from item
 * class to view type, and creating and binding holders go from view type back to the binder.
 * Lookups use MapsKt.getValue, which throws NoSuchElementException when no binder matches.
 */
package app.multitype;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.multitype.diff.ItemDiffCallback;
import app.multitype.diff.ItemViewBinder;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public final Map<Integer, ItemViewBinder<Object, RecyclerView.ViewHolder>> binderByViewType;
    public final Map<Class<? extends Object>, ItemViewBinder<Object, RecyclerView.ViewHolder>> binderMap;

    // Binds the item at the position with the binder of its view type.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            ItemViewBinder<Object, RecyclerView.ViewHolder> binder = getBinder(getItemViewType(position));
            Object item = getItem(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
            binder.bindViewHolder(item, holder);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "holder");
        throw null;
    }

    // View type of the binder registered for the item's class.
    @Override
    public int getItemViewType(int position) {
        // Matches getClass exactly, so an instance of a subclass of a registered class finds no
        // binder and throws.
        return MapsKt.getValue(this.binderMap, getItem(position).getClass()).getViewType();
    }

    // Looks up the binder of the holder's view type.
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            getBinder(holder.getItemViewType());
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "holder");
        throw null;
    }

    // Looks up the binder of the holder's view type.
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            getBinder(holder.getItemViewType());
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "holder");
        throw null;
    }

    // Creates the holder with the binder of the view type.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            // viewType comes from getItemViewType, so it maps back to the binder registered for
            // that item's class.
            return MapsKt.getValue(this.binderByViewType, Integer.valueOf(viewType)).createViewHolder(parent);
        }
        Intrinsics.checkParameterIsNotNull(null, "parent");
        throw null;
    }

    public MultiTypeAdapter(Map<Class<? extends Object>, ? extends ItemViewBinder<Object, ? super RecyclerView.ViewHolder>> viewBinders) {
        super(new ItemDiffCallback(viewBinders));
        if (viewBinders != null) {
            // The given map is stored as is, so class lookups follow later changes to it, while
            // binderByViewType is built once below.
            this.binderMap = (Map<Class<? extends Object>, ItemViewBinder<Object, RecyclerView.ViewHolder>>) viewBinders;
            Map byViewType = new LinkedHashMap(MapsKt.mapCapacity(viewBinders.size()));
            for (Map.Entry entry : viewBinders.entrySet()) {
                // Binders that share a view type overwrite each other here; the view-type lookup
                // finds only the later one in iteration order.
                byViewType.put(((ItemViewBinder) entry.getValue()).getViewType(), entry.getValue());
            }
            this.binderByViewType = byViewType;
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "viewBinders");
        throw null;
    }

    public final ItemViewBinder<Object, RecyclerView.ViewHolder> getBinder(int viewType) {
        return MapsKt.getValue(this.binderByViewType, Integer.valueOf(viewType));
    }
}
