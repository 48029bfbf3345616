/*
 * Holds one search keyword entry with its description, image, reference type and event listener.
 */
package app.ui.search

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType

class SearchQuery(
    val id: Long,
    val keyword: String,
    val description: String,
    val imageUrl: String,
    val searchReferenceType: SearchReferenceType,
    val eventNotifier: EntityEventListener
) {
    val hasDescription: Boolean
    init {
        // An empty description gives false, and the flag stays fixed because description is a val.
        hasDescription = description.isNotEmpty()
    }
}
