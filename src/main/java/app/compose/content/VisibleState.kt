package app.compose.content

/**
 * A visibility state read by app.ui.compose2.EventHandler kind 0 (a key-event handler that clears its
 * MutableState when [isVisible] is false). That is the only member any caller uses.
 */
interface VisibleState {
    val isVisible: Boolean
}
