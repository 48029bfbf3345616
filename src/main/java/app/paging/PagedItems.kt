/*
 * Keeps the latest paged response, its pagination and a copy of its items.
 */
package app.paging

import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.api.model.base.Pagination
import remote.PagedResponse

class PagedItems : BaseEventViewModel() {
    var data: PagedResponse? = null
    var pagination: Pagination? = null
    val items = ArrayList<Any?>()
    fun load(data: PagedResponse) {
        this.data = data
        pagination = data.pagination
        // Clearing first makes each load replace the previous page rather than append to it.
        items.clear()
        items.addAll(data.items)
    }
}
