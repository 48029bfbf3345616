package bestproduct

import bestlist.BestListItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * Product row of the home best list (HomeBestListViewType.PRODUCT).
 */
interface BestProductItem : BestListItem<HomeBestListViewType>
