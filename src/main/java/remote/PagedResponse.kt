package remote

import kr.zalnobex.me.idus.api.model.base.Pagination

/**
 * One loaded page of a list response as app.paging.PagedItems keeps it for the screens that share
 * it (the photo review list and its detail pager): the page's [items] and [pagination], and the
 * totals the detail pager reads ([totalCount] for its first/last flags, [count] for the loaded
 * event).
 */
interface PagedResponse {
    val items: List<Any?>
    val pagination: Pagination?
    val totalCount: Int?
    val count: Int?
}
