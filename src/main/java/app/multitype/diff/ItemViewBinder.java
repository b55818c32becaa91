/*
 * Base for MultiTypeAdapter's per-class binders. A subclass creates and fills view holders for its
 * model class and returns a view type that must differ from other binders'. As a
 * DiffUtil.ItemCallback it also supplies the diff comparisons.
 */
package app.multitype.diff;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemViewBinder<M, VH extends RecyclerView.ViewHolder> extends DiffUtil.ItemCallback<M> {
    public final Class<? extends M> modelClass;

    public abstract void bindViewHolder(M item, VH holder);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup);

    public abstract int getViewType();

    public ItemViewBinder(Class<? extends M> modelClass) {
        if (modelClass != null) {
            this.modelClass = modelClass;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "modelClass");
            throw null;
        }
    }
}
