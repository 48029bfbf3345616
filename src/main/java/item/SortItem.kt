package item

import filterquery.parseQuery
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel

/**
 * One sort option of the sort sheet: its [label], the [query] it applies (e.g. "sort=POPULAR")
 * and the extra query of the option, if any.
 */
class SortItem(
    val label: String,
    val query: String,
    val queryValue: String?,
    val sortViewModel: SortViewModel,
    val selected: Boolean
) {
    /** The value of the "sort" pair in [query]; null when the query holds none. */
    val sortValue: String?
        get() = query.parseQuery().firstOrNull { it.first == "sort" }?.second
}
