package app.multitype;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.multitype.diff.ItemDiffCallback;
import app.multitype.diff.ItemViewBinder;

import j.e.c.i.p.g;

import java.util.LinkedHashMap;
import java.util.Map;

import m.s.d.x;

import n.m.c.h;

/**
 * Picks a binder per item class. View types come from each binder's getViewType(), so binders
 * given to one adapter need distinct view types.
 */
public final class MultiTypeAdapter extends x<Object, RecyclerView.b0> {
    /**
     * Built once in the constructor, keyed by getViewType(). Binders added to the map later appear
     * in binderMap but not here.
     */
    public final Map<Integer, ItemViewBinder<Object, RecyclerView.b0>> binderByViewType;
    public final Map<Class<? extends Object>, ItemViewBinder<Object, RecyclerView.b0>> binderMap;

    // Binds the item at the position with the binder of its view type.
    @Override
    public void a(RecyclerView.b0 holder, int position) {
        if (holder != null) {
            // The view type comes from the item's class and is then mapped back to a binder. Both
            // maps must therefore agree for every registered class.
            ItemViewBinder<Object, RecyclerView.b0> binder = getBinder(b(position));
            Object item = c.f.get(position);
            h.a(item, "getItem(position)");
            binder.bindViewHolder(item, holder);
            return;
        }
        // A null holder never reaches the binder. This call or the throw null after it ends the
        // method with an exception.
        h.a("holder");
        throw null;
    }

    // View type of the binder registered for the item's class.
    @Override
    public int b(int position) {
        return n.j.a.a(this.binderMap, c.f.get(position).getClass()).getViewType();
    }

    // Looks up the binder of the holder's view type.
    @Override
    public void c(RecyclerView.b0 holder) {
        if (holder != null) {
            getBinder(holder.f_3);
            return;
        }
        h.a("holder");
        throw null;
    }

    // Looks up the binder of the holder's view type.
    @Override
    public void d(RecyclerView.b0 holder) {
        if (holder != null) {
            getBinder(holder.f_3);
            return;
        }
        h.a("holder");
        throw null;
    }

    // Creates the holder with the binder of the view type.
    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {
        if (parent != null) {
            return n.j.a.a(this.binderByViewType, Integer.valueOf(viewType)).createViewHolder(parent);
        }
        h.a("parent");
        throw null;
    }

    public MultiTypeAdapter(Map<Class<? extends Object>, ? extends ItemViewBinder<Object, ? super RecyclerView.b0>> map) {
        // Java requires the super call first. A null map is therefore rejected inside
        // ItemDiffCallback's constructor before the check below runs.
        super(new ItemDiffCallback(map));
        if (map != null) {
            // Keeps the caller's map itself, the same reference ItemDiffCallback holds. Later
            // edits to it affect both.
            this.binderMap = (Map<Class<? extends Object>, ItemViewBinder<Object, RecyclerView.b0>>) map;
            Map linkedHashMap = new LinkedHashMap(g.c(map.size()));
            for (Map.Entry entry : map.entrySet()) {
                // Two binders with the same view type collide here. Map.put keeps the one met last
                // in iteration order.
                linkedHashMap.put(((ItemViewBinder) entry.getValue()).getViewType(), entry.getValue());
            }
            this.binderByViewType = linkedHashMap;
            return;
        }
        h.a("viewBinders");
        throw null;
    }

    public final ItemViewBinder<Object, RecyclerView.b0> getBinder(int viewType) {
        return n.j.a.a(this.binderByViewType, Integer.valueOf(viewType));
    }
}
