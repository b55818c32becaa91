/*
 * Binds DisplayFont rows for a RecyclerView list. createViewHolder inflates the layout returned by
 * getViewType and wraps it in an ItemViewHolder that carries the click callback given to the
 * constructor. bindViewHolder writes the item's fontValue into the row's text view and attaches an
 * ItemClickListener, so tapping that text hands the bound item to the callback. areItemsTheSame
 * and areContentsTheSame decide which rows match and which need rebinding.
 */
package app.arts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetra.fonts.stylishfonts.R;

import app.device.ViewIds;
import app.multitype.diff.ItemViewBinder;
import app.font.model.DisplayFont;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapterDelegate extends ItemViewBinder {
    public ItemAdapterDelegate(Function1<? super DisplayFont, Unit> blockCopy) {
        super(DisplayFont.class);
        this.onItemClick = (Function1)blockCopy;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // A row counts as the same item only when both fontValue and fontName match; the same name
        // with a different rendered value is a different item.
        return Intrinsics.areEqual(((DisplayFont)oldItem).fontValue, ((DisplayFont)newItem).fontValue)
                && Intrinsics.areEqual(((DisplayFont)oldItem).fontName, ((DisplayFont)newItem).fontName);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Only fontName is compared, so any pair that passed areItemsTheSame also passes here.
        return Intrinsics.areEqual(((DisplayFont)oldItem).fontName, ((DisplayFont)newItem).fontName);
    }

    @Override
    public void bindViewHolder(Object o, RecyclerView.ViewHolder holder) {
        DisplayFont item = (DisplayFont)o;
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        View itemView = viewHolder.itemView;
        // Both lookups use the same id, so the view that shows the text is also the one that takes
        // the click; a row without that view is skipped silently.
        TextView designView = (AppCompatTextView)itemView.findViewById(ViewIds.tv_desing);
        if (designView != null) {
            designView.setText(item.fontValue);
        }
        TextView clickView = (AppCompatTextView)itemView.findViewById(ViewIds.tv_desing);
        if (clickView != null) {
            // A new listener is made on each bind and captures the current item, so a recycled
            // holder reports the item it was last bound to.
            clickView.setOnClickListener(new ItemClickListener(viewHolder, item));
        }
    }

    @Override
    public int getViewType()
    {
        // The layout resource id also serves as the view type.
        return R.layout.adapter_text_processor;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.getViewType(), parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026temType(), parent, false)");
        return new ItemViewHolder(view, this.onItemClick);
    }

    public final Function1<DisplayFont, Unit> onItemClick;
}
