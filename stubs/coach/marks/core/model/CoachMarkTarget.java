// Stand-in for the coach-mark library: a mark pointing at a view.
package coach.marks.core.model;

import android.view.View;

import androidx.core.view.ViewCompat;

public class CoachMarkTarget extends CoachMarkStep {
    public final View view;

    public CoachMarkTarget(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean needsLayout() {
        return !ViewCompat.isLaidOut(view) || view.isLayoutRequested();
    }

    @Override
    public void doOnLayout(final CoachMarkStepAction action) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                // After this layout pass: a view added during it would get no layout of its own.
                v.post(action);
            }
        });
    }
}
