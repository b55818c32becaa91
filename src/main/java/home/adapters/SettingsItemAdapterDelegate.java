/*
 * Binds SettingsModel items to clickable rows. createViewHolder inflates the settings row layout
 * and gives each SettingsItemViewHolder the single click callback. bindViewHolder writes the
 * model's lable into the row text and attaches a SettingsItemClickListener that reports the model
 * through that holder. The two comparison methods let the list decide whether a row is the same
 * item and whether its shown content changed.
 */
package home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ViewIds;
import app.multitype.diff.ItemViewBinder;
import app.font.model.SettingsModel;

import com.welbetra.fonts.stylishfonts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItemAdapterDelegate extends ItemViewBinder {
    /**
     * Set once in the constructor, never null, and shared by every holder this delegate creates.
     */
    public final Function1<SettingsModel, Unit> itemClickBlock;

    public SettingsItemAdapterDelegate(Function1<? super SettingsModel, Unit> block) {
        super(SettingsModel.class);
        if (block == null) {
            Intrinsics.checkParameterIsNotNull(null, "block");
            throw null;
        }

        itemClickBlock = (Function1<SettingsModel, Unit>) block;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        SettingsModel oldDisplay = (SettingsModel) oldItem;
        SettingsModel newDisplay = (SettingsModel) newItem;
        if (oldItem == null) {
            Intrinsics.checkParameterIsNotNull(null, "oldItem");
            throw null;
        }

        if (newDisplay == null) {
            Intrinsics.checkParameterIsNotNull(null, "newItem");
            throw null;
        }

        // Intrinsics.areEqual is true when both are null or when the old model's equals accepts
        // the new one, so identity rests on SettingsModel's equals for the whole object.
        return Intrinsics.areEqual(oldDisplay, newDisplay);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        SettingsModel oldDisplay = (SettingsModel) oldItem;
        SettingsModel newDisplay = (SettingsModel) newItem;
        if (oldItem == null) {
            Intrinsics.checkParameterIsNotNull(null, "oldItem");
            throw null;
        }

        if (newDisplay == null) {
            Intrinsics.checkParameterIsNotNull(null, "newItem");
            throw null;
        }

        // Only type is compared, so two models that differ only in lable count as having unchanged
        // content.
        return Intrinsics.areEqual(oldDisplay.type, newDisplay.type);
    }


    @Override
    public void bindViewHolder(Object item, RecyclerView.ViewHolder holder) {
        SettingsModel model = (SettingsModel) item;
        SettingsItemViewHolder viewHolder = (SettingsItemViewHolder) holder;
        if (model == null) {
            Intrinsics.checkParameterIsNotNull(null, "model");
            throw null;
        }

        if (viewHolder == null) {
            Intrinsics.checkParameterIsNotNull(null, "viewHolder");
            throw null;
        }
        View itemView = viewHolder.itemView;
        AppCompatTextView textview = itemView.findViewById(ViewIds.tv_settingss);
        if (textview != null) {
            textview.setText(model.lable);
        }

        // A fresh listener on each bind captures the current model, replacing the one left from
        // the holder's earlier item; the click reaches the callback through the holder.
        itemView.setOnClickListener(new SettingsItemClickListener(viewHolder, model));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(null, "parent");
            throw null;
        }

        // attachToRoot false takes the parent's layout params while leaving attachment to the
        // RecyclerView; the check below throws on a null result.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getViewType(), parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare…temType(), parent, false)");
        return new SettingsItemViewHolder(itemView, itemClickBlock);
    }

    @Override
    public int getViewType() {
        return R.layout.adapter_settings_item;
    }
}
