package app.arts.adapter;

import app.font.model.DisplayFont;

/**
 * Passes the font captured at bind time to the holder's callback on every tap.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View view) {
        viewHolder.onItemClick.invoke(item);
    }

    public ItemClickListener(ItemViewHolder viewHolder, DisplayFont item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    public final ItemViewHolder viewHolder;
    public final DisplayFont item;
}
