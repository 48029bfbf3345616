package bestheader

import bestlist.BestListItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * Header row of the home best list (HomeBestListViewType.HEADER).
 */
interface BestHeaderItem : BestListItem<HomeBestListViewType>
