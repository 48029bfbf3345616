package homebestitem

import bestskeleton.BestSkeletonItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * Loading placeholder of one product slot ([position]) of the block [productId], shown until that
 * block's products arrive; ProductListViewModel.updateProductsFor replaces the block's placeholders
 * with its BestCategoryItem rows.
 */
class ProductItem2(val position: Int, val productId: Long) : HomeBestItem(), BestSkeletonItem {
    override val itemId: String = "skeleton_${productId}_$position"
    override val viewType: Int = HomeBestListViewType.SKELETON_PRODUCT.ordinal
}
