package bestskeleton

import bestlist.BestListItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * Loading placeholder row of the home best list (HomeBestListViewType.SKELETON_PRODUCT).
 */
interface BestSkeletonItem : BestListItem<HomeBestListViewType>
