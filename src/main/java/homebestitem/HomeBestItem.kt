package homebestitem

import bestlist.BestListItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * One row of the home best list (HomeBestAdapter): header, product, loading placeholder or
 * show-more. [itemId] is the row's identity for the adapter's diff; viewType is the row's
 * HomeBestListViewType ordinal.
 */
abstract class HomeBestItem : BestListItem<HomeBestListViewType> {
    abstract val itemId: String
}
