package home.listeners;

import android.view.View;

import coach.marks.core.listener.CoachMarkClickListener;

import kotlin.jvm.internal.Intrinsics;

// Only checks its argument; the click itself does nothing.
public final class ViewClickListener implements CoachMarkClickListener {
    @Override
    public void onClick(View view) {
        // Passing null throws a Kotlin parameter exception naming "view".
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        }
    }
}
