package sort

import kr.zalnobex.me.idus.api.model.lantevik.LanteVikSortType

/** One row of the trial campaign sort sheet: the sort, its title and whether it is the current one. */
data class SortTypeGroup(
    val sortType: LanteVikSortType,
    val title: String,
    val selected: Boolean,
)
