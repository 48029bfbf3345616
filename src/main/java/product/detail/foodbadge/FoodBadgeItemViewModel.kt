/*
 * A product detail row for the food badge, whose id, int view type and DetailViewType are the
 * name, ordinal and value of o_2.f(this).
 */
package product.detail.foodbadge

import androidx.camera.core.impl.o_2
import app.product.description.DescriptionItem
import kr.zalnobex.me.idus.api.model.product.TitleAndDescription
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class FoodBadgeItemViewModel(
    val productFoodDesc: TitleAndDescription?
) : DescriptionItem {
    override val itemId = o_2.f(this).name
    override val viewType: Int get() = o_2.f(this).ordinal

    override val viewType2: DetailViewType get() = o_2.f(this)
}
