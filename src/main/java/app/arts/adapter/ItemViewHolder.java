/*
 * A row holder that keeps the inflated row view and the callback that ItemClickListener invokes
 * with the tapped DisplayFont.
 */
package app.arts.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.font.model.DisplayFont;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final Function1<DisplayFont, Unit> onItemClick;

    public ItemViewHolder(View view, Function1<? super DisplayFont, Unit> block) {
        super(view);
        this.view = view;
        this.onItemClick = (Function1)block;
    }

}
