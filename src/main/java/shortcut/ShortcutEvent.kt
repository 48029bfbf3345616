package shortcut

import logevent.LogEvent

/**
 * Log events of a shortcut row.
 */
sealed class ShortcutEvent : LogEvent {

    /**
     * A shortcut button was tapped: its title, the shortcut id and the id of its set, the landing
     * scheme it opens, and its zero-based position in the row.
     */
    class ShortcutClick(
        val shortcutName: String,
        val bannerItemId: String,
        val bannerSetId: String,
        val deeplinkUri: String,
        val position: Int
    ) : ShortcutEvent()
}
