package product.detail.foodbadge

import app.product.description.DescriptionItem
import kr.zalnobex.me.idus.api.model.product.TitleAndDescription
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class FoodBadgeItemViewModel(
    val productFoodDesc: TitleAndDescription?
) : DescriptionItem {
    override val itemId = DetailViewType.PRODUCT_FOOD_BADGE.name // o_2.f's branch for this class
    /**
     * The view type is the ordinal of the type that o_2.f returns for this item.
     */
    override val viewType: Int get() = DetailViewType.PRODUCT_FOOD_BADGE.ordinal

    override val viewType2: DetailViewType get() = DetailViewType.PRODUCT_FOOD_BADGE
}
