// Stand-in for the coach-mark library: told the key of a mark that was dismissed.
package coach.marks.core.listener;

public interface CoachMarkDismissListener {
    void onDismiss(String key);
}
