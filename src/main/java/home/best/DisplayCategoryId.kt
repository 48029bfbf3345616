package home.best

import app.ui.list2.ViewTypedItem
import bestcategory.BestCategoryItem
import homebestheader.HeaderItem
import homebestitem.ProductItem2
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * The category whose block a row of the home best list belongs to: a header's category, a loading placeholder's block
 * (ProductItem2.productId, the category id the loader fills it for) or a product's category. Rows that carry no
 * category (the show-more row) give null.
 */
val ViewTypedItem<HomeBestListViewType>.displayCategoryId: Long?
    get() = when (this) {
        is HeaderItem -> categoryId
        is ProductItem2 -> productId
        is BestCategoryItem -> categoryId
        else -> null
    }
