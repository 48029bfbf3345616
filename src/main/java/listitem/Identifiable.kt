package listitem

/**
 * A list row told apart by [itemId] (rows with equal ids are the same row across list updates)
 * whose adapter picks the row layout from [viewType], the ordinal of the list's view type enum.
 * The property form of [ItemIdentifiable], for rows written with Kotlin properties.
 */
interface Identifiable {
    val itemId: String

    val viewType: Int
}
