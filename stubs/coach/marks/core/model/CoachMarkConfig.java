// Stand-in for the coach-mark library's configuration of one mark. The caller passes every
// argument at its default and sets the fields below; the arguments themselves are not used.
package coach.marks.core.model;

import coach.marks.core.listener.CoachMarkClickListener;
import coach.marks.core.listener.CoachMarkDismissListener;
import coach.marks.core.listener.CoachMarkListener;

public class CoachMarkConfig {
    public CoachMarkStep target;
    // Under this key the mark is remembered as shown.
    public String key = "coach_mark";
    public int layoutResId;
    public CoachMarkClickListener viewClickListener;
    public CoachMarkDismissListener dismissListener;
    public CoachMarkListener listener;

    public CoachMarkConfig(Object target, Object key, double overlayAlpha,
                           int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9,
                           boolean b1, boolean b2, boolean b3, Object o1, long delay, boolean b4,
                           int j1, int j2, int j3, int j4, int j5, int j6, int j7, int j8, int j9, int j10,
                           boolean b5, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7, Object o8,
                           int defaultsMask1, int defaultsMask2) {
    }
}
