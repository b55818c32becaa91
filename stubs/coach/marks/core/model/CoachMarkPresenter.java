// Stand-in for the coach-mark library: a mark's configuration and the store of shown marks.
package coach.marks.core.model;

public class CoachMarkPresenter {
    public final CoachMarkConfig config;
    public final ShownStore shownStore;

    public CoachMarkPresenter(CoachMarkConfig config, ShownStore shownStore) {
        this.config = config;
        this.shownStore = shownStore;
    }
}
