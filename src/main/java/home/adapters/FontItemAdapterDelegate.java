/*
 * Binds DisplayFont items to rows of a list. createViewHolder inflates the layout from getViewType
 * and builds a FontItemViewHolder that carries the three callbacks given at construction.
 * bindViewHolder then fills one row's text, favourite icon and click listeners from one model.
 * areItemsTheSame and areContentsTheSame let the list tell a different font from a changed one.
 * The callbacks are fixed for the delegate's life and shared by every holder it creates.
 */
package home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ViewIds;
import app.multitype.diff.ItemViewBinder;
import app.font.model.DisplayFont;

import com.welbetra.fonts.stylishfonts.R;

import app.util.ext.android.common.CookieConfig;
import unnamed.ActionClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FontItemAdapterDelegate extends ItemViewBinder {
    public final Function1<DisplayFont, Unit> copyBlock;
    public final Function1<DisplayFont, Unit> favouriteBlock;
    public final Function1<DisplayFont, Unit> shareBlock;

    public FontItemAdapterDelegate(Function1<? super DisplayFont, Unit> blockCopy,
                                   Function1<? super DisplayFont, Unit> blockFavroutie,
                                   Function1<? super DisplayFont, Unit> blockShare) {
        // DisplayFont.class tells the ItemViewBinder base which item class this delegate handles,
        // and Java requires the super call before the null checks.
        super(DisplayFont.class);
        // A null callback makes Kotlin's Intrinsics check throw, so the three fields are never
        // null once construction finishes.
        if (blockCopy == null) {
            Intrinsics.checkParameterIsNotNull(null, "blockCopy");
            throw null;
        }
        if (blockFavroutie == null) {
            Intrinsics.checkParameterIsNotNull(null, "blockFavroutie");
            throw null;
        }
        if (blockShare == null) {
            Intrinsics.checkParameterIsNotNull(null, "blockShare");
            throw null;
        }
        // The casts drop the ? super wildcard; a function taking any supertype of DisplayFont
        // still accepts every DisplayFont passed to invoke.
        copyBlock = (Function1<DisplayFont, Unit>) blockCopy;
        favouriteBlock = (Function1<DisplayFont, Unit>) blockFavroutie;
        shareBlock = (Function1<DisplayFont, Unit>) blockShare;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Casting null yields null, so a null argument passes the casts and is rejected by the
        // checks below.
        DisplayFont oldDisplay = (DisplayFont) oldItem;
        DisplayFont newDisplay = (DisplayFont) newItem;
        if (oldItem == null) {
            Intrinsics.checkParameterIsNotNull(null, "oldItem");
            throw null;
        }

        if (newDisplay == null) {
            Intrinsics.checkParameterIsNotNull(null, "newItem");
            throw null;
        }

        // Items are the same font when their ids match; displayed fields are checked in
        // areContentsTheSame instead.
        return oldDisplay.id == newDisplay.id;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        DisplayFont oldDisplay = (DisplayFont) oldItem;
        DisplayFont newDisplay = (DisplayFont) newItem;
        if (oldItem == null) {
            Intrinsics.checkParameterIsNotNull(null, "oldItem");
            throw null;
        }

        if (newDisplay == null) {
            Intrinsics.checkParameterIsNotNull(null, "newItem");
            throw null;
        }

        // Every displayed field is compared, including the favourite flag and icon, so toggling a
        // favourite redraws the same item.
        return Intrinsics.areEqual(oldDisplay.fontValue, newDisplay.fontValue)
                && Intrinsics.areEqual(oldDisplay.fontName, newDisplay.fontName)
                && oldDisplay.isFavourite == newDisplay.isFavourite
                && Intrinsics.areEqual(oldDisplay.iconFavourite, newDisplay.iconFavourite);
    }


    @Override
    public void bindViewHolder(Object item, RecyclerView.ViewHolder holder) {
        DisplayFont model = (DisplayFont) item;
        FontItemViewHolder viewHolder = (FontItemViewHolder) holder;

        // unit is non-null only when the favourite view was found after its image was set, and it
        // is read only to decide whether to leave the favouriteIcon block early.
        Unit unit;
        if (model == null) {
            Intrinsics.checkParameterIsNotNull(null, "model");
            throw null;
        }

        if (viewHolder == null) {
            Intrinsics.checkParameterIsNotNull(null, "viewHolder");
            throw null;
        }
        View itemView = viewHolder.itemView;

        // A layout without this text view still binds, because the missing view is skipped.
        AppCompatTextView textview = itemView.findViewById(ViewIds.font_item_text);
        if (textview != null) {
            textview.setText(model.fontValue);
        }


        // Falls through to hiding the view when there is no icon or no view for it
        favouriteIcon:
        {
            // Example: iconFavourite set and im_favrouite present means the image is set, the view
            // shown and the block left; iconFavourite null means the view is passed to
            // CookieConfig.hide instead.
            if (model.iconFavourite != null) {
                ((AppCompatImageView) itemView.findViewById(ViewIds.im_favrouite)).setImageResource(model.iconFavourite);
                AppCompatImageView favourite = itemView.findViewById(ViewIds.im_favrouite);
                if (favourite != null) {
                    CookieConfig.show(favourite);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // Leaving the block here keeps the view from being hidden again.
                if (unit != null) break favouriteIcon;
            }
            AppCompatImageView favourite = itemView.findViewById(ViewIds.im_favrouite);
            if (favourite != null) {
                CookieConfig.hide(favourite);
            }
        }


        // Listeners are set on every bind because holders are reused for other fonts; each new
        // ActionClickListener captures this holder and the current model, replacing the one from
        // the previous bind. The codes 0, 1 and 2 go to the share, copy and favourite views.
        AppCompatImageView share = itemView.findViewById(ViewIds.im_share);
        if (share != null) {
            share.setOnClickListener(new ActionClickListener(0, viewHolder, model));
        }

        AppCompatImageView copy = itemView.findViewById(ViewIds.im_copy);
        if (copy != null) {
            copy.setOnClickListener(new ActionClickListener(1, viewHolder, model));
        }

        AppCompatImageView favourite = itemView.findViewById(ViewIds.im_favrouite);
        if (favourite != null) {
            favourite.setOnClickListener(new ActionClickListener(2, viewHolder, model));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(null, "parent");
            throw null;
        }

        // attachToRoot false uses the parent's layout params but leaves attaching the row to the
        // RecyclerView; the check below throws if inflation gave null.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getViewType(), parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare…temType(), parent, false)");

        // The holder keeps the delegate's callbacks, and bindViewHolder hands that holder to each
        // ActionClickListener.
        return new FontItemViewHolder(itemView, copyBlock, shareBlock, favouriteBlock);
    }

    @Override
    public int getViewType() {
        // The same layout id serves as the view type and as the layout createViewHolder inflates.
        return R.layout.adapter_main_font_itemm;
    }
}
