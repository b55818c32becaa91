// Stand-in for the coach-mark library: one mark over an activity.
package coach.marks.core;

import android.app.Activity;

import coach.marks.core.model.CoachMarkConfig;
import coach.marks.core.model.CoachMarkOptions;
import coach.marks.core.model.CoachMarkPresenter;
import coach.marks.core.model.ShownStore;

public class CoachMark {
    public final Activity activity;
    public final CoachMarkPresenter presenter;

    public CoachMark(Activity activity, CoachMarkConfig config, CoachMarkOptions options, Object unused) {
        this.activity = activity;
        this.presenter = new CoachMarkPresenter(config, new ShownStore(activity));
    }
}
