package composelist;

import app.event3.EntityEventListener;

/**
 * The model of a home carousel unit's footer (ComposeRecyclerBinding2 / HomeFooterBinding5): a tap on the footer
 * posts HomeAction.ScrollAction(position.sectionIndex, false) to {@code tracker}.
 */
public final class ComposeViewModel {
    public final EntityEventListener tracker;
    public final Position position;

    public ComposeViewModel(EntityEventListener tracker, Position position) {
        this.tracker = tracker;
        this.position = position;
    }

    /** Where the unit stands in the home list. */
    public static final class Position {
        public final int sectionIndex;

        public Position(int sectionIndex) {
            this.sectionIndex = sectionIndex;
        }
    }
}
