package app.arts.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.font.model.DisplayFont;

import n.i_2;
import n.m.b.l_2;

/**
 * Keeps the row view plus the callback that ItemClickListener invokes with the tapped font.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final l_2<DisplayFont, i_2> onItemClick;

    public ItemViewHolder(View view, l_2<? super DisplayFont, i_2> block) {
        super(view);
        this.view = view;
        this.onItemClick = (l_2)block;
    }

}
