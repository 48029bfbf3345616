package listitem

/**
 * A list row the differ can match: [getItemId] identifies the row across list updates and
 * [getViewType] is the ordinal of its row kind.
 */
interface ItemIdentifiable {
    fun getItemId(): String

    fun getViewType(): Int
}
