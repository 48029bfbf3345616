package app.listitem3

import app.event3.EntityEventListener

/**
 * Plain holder for one list row; it is not a data class, so equality is by reference.
 */
class AnniversaryCard(
    val position: Int,
    val id: Long,
    val title: String?,
    val count: Long?,
    val subtitle: String?,
    val selected: Boolean,
    val label: String?,
    val description: String?,
    val imageUrl: String?,
    val enabled: Boolean,
    val actionHandler: EntityEventListener?
) {
    // Read by the selected-anniversary header (ChipItemBinding): a friend's birthday shows the
    // friend's avatar and the close view, a highlighted remaining-day label the checked chip; a tap
    // sends GiftDateSelected(id, year, yearName, date) to the listener.
    @JvmField val featured: Boolean = enabled
    @JvmField val checked: Boolean = selected
    @JvmField val name: String? = description
    @JvmField val eventListener: EntityEventListener? = actionHandler
    @JvmField val yearName: String? = title
    @JvmField val date: String? = subtitle
    @JvmField val year: Long? = count
}
