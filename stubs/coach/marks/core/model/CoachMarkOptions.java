// Stand-in for the coach-mark library's display options; the caller keeps every default.
package coach.marks.core.model;

public class CoachMarkOptions {
    public CoachMarkOptions(Object o1, Object o2, Object o3, Object o4, Object o5, int defaultsMask) {
    }
}
