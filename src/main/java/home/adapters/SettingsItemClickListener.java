/*
 * Forwards a click on a settings row to the holder's itemClickBlock with the model captured when
 * the row was bound, so each row reports its own current item.
 */
package home.adapters;

import android.view.View;

import app.font.model.SettingsModel;

public final class SettingsItemClickListener implements View.OnClickListener {
    public final SettingsItemViewHolder holder;
    public final SettingsModel model;

    @Override
    public final void onClick(View view) {
        holder.itemClickBlock.invoke(model);
    }

    public SettingsItemClickListener(SettingsItemViewHolder holder, SettingsModel model) {
        this.holder = holder;
        this.model = model;
    }
}
