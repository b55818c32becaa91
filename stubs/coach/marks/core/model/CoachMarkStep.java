// Stand-in for the coach-mark library: what a mark points at.
package coach.marks.core.model;

import android.view.View;

public abstract class CoachMarkStep {
    public abstract View getView();

    /**
     * Whether the target has no final position yet.
     */
    public abstract boolean needsLayout();

    /**
     * Runs the action once, after the target's next layout.
     */
    public abstract void doOnLayout(CoachMarkStepAction action);
}
