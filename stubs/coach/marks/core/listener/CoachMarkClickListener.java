// Stand-in for the coach-mark library: told of a click on the shown mark.
package coach.marks.core.listener;

import android.view.View;

public interface CoachMarkClickListener {
    void onClick(View view);
}
