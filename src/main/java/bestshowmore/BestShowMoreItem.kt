package bestshowmore

import bestlist.BestListItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * Show-more row of the home best list (HomeBestListViewType.SHOW_MORE).
 */
interface BestShowMoreItem : BestListItem<HomeBestListViewType>
