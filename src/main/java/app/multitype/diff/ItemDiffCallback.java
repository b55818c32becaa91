package app.multitype.diff;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import m.s.d.q;

import n.m.c.h;
import n.m.c.o_2;

/**
 * Diff rules are delegated per item class to the binders, each of which is itself a q.d. The map
 * is the one the adapter also holds.
 */
public final class ItemDiffCallback extends q.d<Object> {
    public final Map<Class<? extends Object>, ItemViewBinder<Object, RecyclerView.b0>> binders;

    public ItemDiffCallback(Map<Class<? extends Object>, ? extends ItemViewBinder<Object, ? super RecyclerView.b0>> map) {
        if (map != null) {
            this.binders = (Map<Class<? extends Object>, ItemViewBinder<Object, RecyclerView.b0>>) map;
        } else {
            h.a("viewBinders");
            throw null;
        }
    }

    // Delegates to the binder of the old item's class.
    @Override
    public boolean a(Object oldItem, Object newItem) {
        if (oldItem == null) {
            h.a("oldItem");
            throw null;
        } else if (newItem != null) {
            // Plain Map.get on the runtime class. An item whose exact class has no entry compares
            // as false.
            ItemViewBinder itemViewBinder = (ItemViewBinder) this.binders.get(oldItem.getClass());
            return itemViewBinder != null ? itemViewBinder.a(oldItem, newItem) : false;
        } else {
            h.a("newItem");
            throw null;
        }
    }

    // Items of different classes never match; otherwise the old item's binder decides.
    @Override
    public boolean b(Object oldItem, Object newItem) {
        if (oldItem == null) {
            h.a("oldItem");
            throw null;
        } else if (newItem != null) {
            // Items of different classes are rejected before any binder is asked. A binder
            // therefore only ever compares items of its own class.
            if (!h.a(o_2.a(oldItem.getClass()), o_2.a(newItem.getClass()))) {
                return false;
            }
            ItemViewBinder itemViewBinder = (ItemViewBinder) this.binders.get(oldItem.getClass());
            if (itemViewBinder != null) {
                return itemViewBinder.b(oldItem, newItem);
            }
            return false;
        } else {
            h.a("newItem");
            throw null;
        }
    }
}
