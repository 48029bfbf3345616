package app.category.shortcut

import app.result5.UiEvent

/** Clicks on the category shortcuts. */
sealed class ShortcutEvent : UiEvent() {
    /** The shortcut [sequence] was clicked; the list scrolls to it. */
    class KeyedItem(val sequence: Long) : ShortcutEvent()
}
