package unnamed;

import app.textprocess.RewardDialogCallback;
import com.welbetra.fonts.stylishfonts.textprocesssor.TextProcessingActivity;

import j.e.b.a.a.o.v;
import j.e.c.i.p.g;

import n.m.b.a;
import n.m.c.i_2;

/**
 * Actions on the TextProcessingActivity reached through a RewardDialogCallback's host.
 */
public final class TextProcessingCallback extends i_2 implements a {

    // Selects which action this callback performs on the host activity.
    public final int kind;
    public final Object holder;

    @Override
    public final Object b() {
        TextProcessingActivity activity;
        switch (this.kind) {
            case 0:
                activity = ((RewardDialogCallback) this.holder).host.activity;
                if (activity == null) {
                    throw null;
                }

                // Resets COMMON_FUNCTIONALITY_USAGE_COUNT to 0 before returning text, so the reset
                // happens even when no text is returned.
                v.b(activity, "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                // Text is returned only when this check on it passes.
                if (g.c(activity.text)) {
                    activity.returnText(activity.text);
                }
                break;
            case 1:
                activity = ((RewardDialogCallback) this.holder).host.activity;
                g.h(activity);
                break;
            // An unknown kind fails on invocation with NullPointerException.
            default:
                throw null;
        }

        return n.i_2.a;
    }

    public TextProcessingCallback(int kind, Object holder) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }
}
