package aireview

import androidx.databinding.ObservableBoolean
import app.filter.TemplateState
import productlist.GiftShopProduct
import shop.GiftShopViewType
import zalnotra.ViewModelState

/**
 * The AI review keyword row: keyword chips, each with its products; the products of the selected
 * keyword are the [Content.visibleProducts].
 */
class AiReviewItem(
    override val template: TemplateState,
    val title: String?,
    val content: Content
) : ViewModelState {
    override val viewType: Int get() = GiftShopViewType.AI_REVIEW.ordinal
    override val itemId: String get() = "ai_review_${template.position}"

    class Content(val keywords: List<ReviewKeyword>) {
        val visibleProducts = ArrayList<ReviewProduct>(
            keywords.firstOrNull { it.isSelected.get() }?.products.orEmpty()
        )
    }

    class ReviewKeyword(
        val keyword: String,
        val calleRelId: Long?,
        val products: List<ReviewProduct>,
        selected: Boolean
    ) {
        val isSelected = ObservableBoolean(selected)
    }

    /** A product of a keyword; [product] holds the shown product and its log detail. */
    class ReviewProduct(val product: Product) {
        val uuid: String get() = product.item.uuid

        class Product(val item: GiftShopProduct, val logInfo: LogInfo)

        class LogInfo(val detail: String?)
    }
}
