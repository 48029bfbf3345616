package homebestheader

import bestheader.BestHeaderItem
import homebestitem.HomeBestItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * The header row that opens the block of category [categoryId] in the home best list (HEADER; HeaderViewHolder).
 * The best-list loader builds one per category with the category's [name]; HomeBestFragment finds the row of a tab's
 * category by [categoryId] to scroll to it.
 */
class HeaderItem(val name: String, val categoryId: Long) : HomeBestItem(), BestHeaderItem {
    override val itemId: String = "header_$categoryId"
    override val viewType: Int = HomeBestListViewType.HEADER.ordinal
}
