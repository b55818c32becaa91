// Stand-in for the coach-mark library: told that a mark's sequence is complete.
package coach.marks.core.listener;

public interface CoachMarkListener {
    void onComplete();
}
