// Stand-in for the coach-mark library: shows the mark once its target is laid out.
package coach.marks.core.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CoachMarkStepAction implements Runnable {
    private final Function0<Unit> show;

    public CoachMarkStepAction(Function0<Unit> show) {
        this.show = show;
    }

    @Override
    public void run() {
        show.invoke();
    }
}
