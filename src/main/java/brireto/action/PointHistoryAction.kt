package brireto.action

/**
 * Events of the point history list.
 */
sealed class PointHistoryAction {

    /** The rows changed: [items] is the whole list loaded so far, footer included while more pages exist. */
    class ItemsLoaded(val items: List<Any?>) : PointHistoryAction()
}
