/*
 * Holds a settings row view and the click callback that SettingsItemClickListener invokes. A null
 * view or callback makes the constructor throw through Kotlin's Intrinsics check.
 */
package home.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.font.model.SettingsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItemViewHolder extends RecyclerView.ViewHolder {

    public final Function1<SettingsModel, Unit> itemClickBlock;
    public final View rootView;

    public SettingsItemViewHolder(View view, Function1<? super SettingsModel, Unit> block) {
        // super(view) must run first, so the superclass receives the view before the null check
        // below.
        super(view);
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        }

        if (block == null) {
            Intrinsics.checkParameterIsNotNull(null, "block");
            throw null;
        }

        rootView = view;
        // The cast drops the ? super wildcard; the function still accepts every SettingsModel
        // passed to invoke.
        itemClickBlock = (Function1<SettingsModel, Unit>) block;
    }
}
