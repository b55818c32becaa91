package app.multitype.diff;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Diff rules are delegated per item class to the binders, each of which is itself a
 * DiffUtil.ItemCallback. The map is the one the adapter also holds.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final Map<Class<? extends Object>, ItemViewBinder<Object, RecyclerView.ViewHolder>> binders;

    public ItemDiffCallback(Map<Class<? extends Object>, ? extends ItemViewBinder<Object, ? super RecyclerView.ViewHolder>> viewBinders) {
        if (viewBinders != null) {
            this.binders = (Map<Class<? extends Object>, ItemViewBinder<Object, RecyclerView.ViewHolder>>) viewBinders;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "viewBinders");
            throw null;
        }
    }

    // Delegates to the binder of the old item's class.
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        if (oldItem == null) {
            Intrinsics.checkParameterIsNotNull(null, "oldItem");
            throw null;
        } else if (newItem != null) {
            // Plain Map.get on the runtime class. An item whose exact class has no entry compares
            // as false.
            ItemViewBinder itemViewBinder = this.binders.get(oldItem.getClass());
            return itemViewBinder != null ? itemViewBinder.areContentsTheSame(oldItem, newItem) : false;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "newItem");
            throw null;
        }
    }

    // Items of different classes never match; otherwise the old item's binder decides.
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem == null) {
            Intrinsics.checkParameterIsNotNull(null, "oldItem");
            throw null;
        } else if (newItem != null) {
            // Items of different classes are rejected before any binder is asked. A binder
            // therefore only ever compares items of its own class.
            if (!Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(oldItem.getClass()), Reflection.getOrCreateKotlinClass(newItem.getClass()))) {
                return false;
            }
            ItemViewBinder itemViewBinder = this.binders.get(oldItem.getClass());
            if (itemViewBinder != null) {
                return itemViewBinder.areItemsTheSame(oldItem, newItem);
            }
            return false;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "newItem");
            throw null;
        }
    }
}
