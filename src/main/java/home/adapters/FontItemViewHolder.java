/*
 * Holds one inflated font row together with three DisplayFont callbacks, so listeners given the
 * holder can reach them. The constructor throws through Kotlin's Intrinsics check when the view or
 * any callback is null, so every field is non-null once it is built.
 */
package home.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.font.model.DisplayFont;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FontItemViewHolder extends RecyclerView.ViewHolder {
    public final Function1<DisplayFont, Unit> copyBlock;
    public final Function1<DisplayFont, Unit> favouriteBlock;
    public final Function1<DisplayFont, Unit> shareBlock;
    /**
     * rootView holds the same view passed to super, so it matches the inherited itemView.
     */
    public final View rootView;

    public FontItemViewHolder(View view,
                              Function1<? super DisplayFont, Unit> block,
                              Function1<? super DisplayFont, Unit> blockFavroutie,
                              Function1<? super DisplayFont, Unit> blockShare) {
        super(view);
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        }

        if (block == null) {
            Intrinsics.checkParameterIsNotNull(null, "block");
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

        rootView = view;
        // The casts drop the ? super wildcard; each function still accepts every DisplayFont
        // passed to invoke.
        copyBlock = (Function1<DisplayFont, Unit>) block;
        favouriteBlock = (Function1<DisplayFont, Unit>) blockFavroutie;
        shareBlock = (Function1<DisplayFont, Unit>) blockShare;
    }
}
