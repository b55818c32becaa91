/*
 * Click handler for one font item that passes the clicked font to one of the item holder's action
 * callbacks, chosen by kind when the listener is built.
 */
package unnamed;

import android.view.View;

import home.adapters.FontItemViewHolder;
import app.font.model.DisplayFont;

public final class ActionClickListener implements View.OnClickListener {

    // Selects which of the holder's actions this listener triggers.
    public final int kind;
    public final Object holder;
    public final Object font;

    @Override
    public final void onClick(View it) {
        // Kind 0 runs the share callback, 1 the copy callback and 2 the favourite callback. The
        // holder's callback fields are read at click time, so a callback replaced after
        // construction is the one that runs.
        switch (this.kind) {
            case 0:
                ((FontItemViewHolder) this.holder).shareBlock.invoke((DisplayFont) this.font);
                break;
            case 1:
                ((FontItemViewHolder) this.holder).copyBlock.invoke((DisplayFont) this.font);
                break;
            case 2:
                ((FontItemViewHolder) this.holder).favouriteBlock.invoke((DisplayFont) this.font);
                break;
            default:
                throw null;
        }
    }

    public ActionClickListener(int kind, Object holder, Object font) {
        this.kind = kind;
        this.holder = holder;
        this.font = font;
    }
}
