package ow

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.api.model.category.shop.Category
import logevent.LogEvent

/**
 * Taps on the category shop screen, as its log service logs them. Positions are zero-based;
 * [scrollEnd] tells whether a "see all" was tapped at the end of a scrolled row.
 */
sealed class ClickEvent : LogEvent {

    class Banner(
        val objectId: String,
        val bannerSetId: String,
        val deeplinkUri: String,
        val position: Int
    ) : ClickEvent()

    class ShortcutCategory(val displayCategoryId: String) : ClickEvent()

    object ShortcutSeeAll : ClickEvent()

    class NewProduct(
        val objectId: String,
        val modelType: String,
        val surveyFlag: String,
        val position: Int,
        val unitPosition: Int
    ) : ClickEvent()

    class NewProductSeeAll(
        val scrollEnd: Boolean?,
        val modelType: String,
        val surveyFlag: String,
        val unitPosition: Int
    ) : ClickEvent()

    class Showroom(
        val objectId: String,
        val showroomId: String,
        val showroomType: String,
        val position: Int,
        val unitPosition: Int,
        val sameUnitPosition: Int,
        val pagePosition: Int?
    ) : ClickEvent()

    class ShowroomSeeAll(
        val scrollEnd: Boolean?,
        val showroomId: String,
        val showroomType: String,
        val unitPosition: Int,
        val sameUnitPosition: Int
    ) : ClickEvent()

    class DisplayCategory(
        val displayCategoryId: String,
        val displayCategoryName: String,
        val unitPosition: Int
    ) : ClickEvent()

    class ProductList(
        val categoryTab: Category?,
        val product: ProductsResponse,
        val unitPosition: Int
    ) : ClickEvent()

    class ProductListItem(
        val objectId: String,
        val displayCategoryId: String,
        val displayCategoryName: String,
        val productLogDetail: String?,
        val position: Int,
        val unitPosition: Int
    ) : ClickEvent()

    object Search : ClickEvent()

    object Home : ClickEvent()

    object Cart : ClickEvent()
}
