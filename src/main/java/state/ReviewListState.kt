package state

/** States of the my-review lists (the v2 writable and written review view models post them; the count goes to the shared screen). */
sealed class ReviewListState {
    /** The rows loaded so far, all pages. */
    class Loaded(val reviews: List<Any>) : ReviewListState()

    /** The first page could not be loaded: the empty view shows. */
    object Empty : ReviewListState()

    /** A page could not be loaded while no load was pending (written reviews). */
    object Error : ReviewListState()

    /** The list's total item count, for the tab title of the shared screen. */
    class ReviewCountUpdated(val count: Int) : ReviewListState()
}
