/*
 * Row data: view type, id, title, optional icon and photo URLs, action listener.
 */
package app.review.list2

import app.event3.EntityEventListener

class BoardItem(
    val viewType: Int,
    val id: Long,
    val title: String,
    val iconUrl: String?,
    val photoUrl: String?,
    val action: EntityEventListener
)
