/*
 * Handles a pick in the bubble timer list: the chosen option text is stored under "BUBBLE_TIMER"
 * and shown in the timer dropdown of AdvancedFeaturesFragment, where onViewCreated reads the same
 * key back.
 */
package app.ui.bubble;

import android.content.DialogInterface;

import com.welbetra.fonts.stylishfonts.utils.TextViewPlus;

import app.device.ViewIds;
import app.util.prefs.store.local.storage.SharedPreferenceStorage;

public final  class TimerOptionClickListener implements DialogInterface.OnClickListener {

    public  final AdvancedFeaturesFragment fragment;
    public  final CharSequence[] timerOptions;

    public TimerOptionClickListener(AdvancedFeaturesFragment fragment, CharSequence[] timerOptions) {
        this.fragment = fragment;
        this.timerOptions = timerOptions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes timerOptions directly, so the dialog's list must be built from this same
        // array; for example, which 2 stores timerOptions[2] as text.
        SharedPreferenceStorage.setValue(fragment.getActivity(), "BUBBLE_TIMER", timerOptions[which].toString());
        TextViewPlus textView = (TextViewPlus) fragment.findCachedView(ViewIds.tv_timer_dropdown);
        // If the fragment's view is gone, only the preference is saved, and the new value appears
        // the next time the view is created.
        if (textView != null) {
            textView.setText(timerOptions[which].toString());
        }
    }
}
