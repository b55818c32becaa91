/*
 * No-argument callback run from a reward dialog for the text processing activity. Kind 0 resets
 * the usage counter and returns the text, and kind 1 reports a failed reward ad. Both reach the
 * activity through the holder's host.
 */
package unnamed;

import app.textprocess.RewardDialogCallback;
import com.welbetra.fonts.stylishfonts.textprocesssor.TextProcessingActivity;

import app.util.prefs.store.local.storage.SharedPreferenceStorage;
import app.util.ext.android.common.CookieConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextProcessingCallback extends Lambda implements Function0 {

    // Selects which action this callback performs on the host activity.
    public final int kind;
    public final Object holder;

    @Override
    public final Object invoke() {
        TextProcessingActivity activity;
        switch (this.kind) {
            case 0:
                activity = ((RewardDialogCallback) this.holder).host.activity;
                if (activity == null) {
                    throw null;
                }

                // The counter is reset before the text check, so it is set to zero even when the
                // text is blank and nothing is returned.
                SharedPreferenceStorage.put(activity, "COMMON_FUNCTIONALITY_USAGE_COUNT", 0);
                // Text is returned only when it has a non-blank character.
                if (CookieConfig.hasText(activity.text)) {
                    activity.returnTextTo(activity.text);
                }
                break;
            case 1:
                activity = ((RewardDialogCallback) this.holder).host.activity;
                // Here, unlike in case 0, the activity is passed on as found, without a null
                // check.
                CookieConfig.onRewardAdFailed(activity);
                break;
            default:
                throw null;
        }

        return kotlin.Unit.INSTANCE;
    }

    public TextProcessingCallback(int kind, Object holder) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }
}
