package common;

/**
 * The message room list's selection listener: holds the room list fragment that a room row opens
 * rooms from and whose delete button shows the number of selected rooms.
 */
public final class SettingsStore {
    public final Object fragment;

    public SettingsStore(Object fragment) {
        this.fragment = fragment;
    }
}
