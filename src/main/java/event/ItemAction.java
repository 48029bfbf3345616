package event;

import app.result5.UiEvent;

/**
 * Events of a grouped image list (ImageItemBinding3): a tile click carries the tile's id, its
 * position in its group, the group's position in the list, the group's name and type, and the
 * tile's link target.
 */
public abstract class ItemAction extends UiEvent {

    private ItemAction() {
    }

    public static final class Clicked extends ItemAction {
        public final String id;
        public final int position;
        public final int listPosition;
        public final String groupName;
        public final String groupType;
        public final String target;

        public Clicked(String id, int position, int listPosition, String groupName, String groupType, String target) {
            this.id = id;
            this.position = position;
            this.listPosition = listPosition;
            this.groupName = groupName;
            this.groupType = groupType;
            this.target = target;
        }
    }
}
