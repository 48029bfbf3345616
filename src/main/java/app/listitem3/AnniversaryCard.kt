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
)
