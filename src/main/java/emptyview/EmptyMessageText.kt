package emptyview

/**
 * The text an empty list shows in place of its rows.
 */
class EmptyMessageText(val message: String)
