package detailitems

import kr.jalveren.clazz.online.client.ui.detail.views.adapter.DetailAdapter

/**
 * A row of the online class detail list: [type] is the row kind the detail adapter lays it out
 * by, and [id] tells rows of one kind apart (the same id can stand under different kinds).
 */
interface DetailListItem {
    val id: Int
    val type: DetailAdapter.ViewType
}
