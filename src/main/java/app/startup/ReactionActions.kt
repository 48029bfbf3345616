package app.startup

/**
 * Takes what a reaction row's buttons send (ReactionItem.actions): the row bindings call
 * [dispatch] with the clicked action (like, comment, payment view).
 */
fun interface ReactionActions {
    fun dispatch(action: Any)
}
