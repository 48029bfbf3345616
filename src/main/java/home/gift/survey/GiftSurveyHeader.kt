package home.gift.survey

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem
import app.home.action.TemplateItem2
import home.gift.occasion.GiftOccasionItem
import home.mapper.SectionItem
import homerecommend.product.HomeRecommendProductItem

/**
 * The gift survey gateway row of the home feed: the gift occasions to choose from, the selected
 * occasion and the recommended gift products for it. Choosing another occasion reloads the products
 * (isLoading is set meanwhile) and refills giftWishList.
 */
class GiftSurveyHeader(
    val templateItem: TemplateItem,
    val unitId: Int,
    val header: UnitHeaderViewModel?,
    val givenOccasions: List<GiftOccasionItem>,
    val logProperty: String,
    val badge: String?,
    val onSelvaZaClick: EntityEventListener
) : SectionItem {
    /** Id of the occasion whose products giftWishList holds; 0 when none is selected. */
    var selectedOccasionId: Long = 0L

    val giftWishList = ObservableArrayList<HomeRecommendProductItem>()

    val isLoading = ObservableBoolean(false)

    override val template: TemplateItem2 get() = templateItem

    override val itemId: String = unitId.toString()

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
