package entrystate

/**
 * The state of one named entry of a requirement map (AppHelpers.filterKeys): an entry still counts
 * as open while it is neither completed nor excluded.
 */
class EntryState(
    var isCompleted: Boolean = false,
    var isExcluded: Boolean = false,
)
