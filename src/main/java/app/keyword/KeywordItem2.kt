package app.keyword

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel
import app.filter.TemplateState
import app.product.ProductItemHolder
import app.product.ui.ProductItemState

/**
 * A product row of a gift shop template, as the generated RatingBinding2 / ProductItemBinding8 read it: the product's
 * [productItemState], the [subtitle] line, the [favorite] flag its heart shows, and - on a favourite tap or a view log -
 * the [template], the [timestamp], the [title] and the row itself that it posts to [notifier]
 * (ShopTemplateEvent.ShopItemAction.ShopItemFourth / ShopTemplateEvent.ShowroomLog, which the gift shop's
 * EventDispatcher2 handles). The row is the ProductItemHolder the favourite event carries.
 */
class KeywordItem2(
    @JvmField val template: TemplateState,
    @JvmField val timestamp: Long,
    @JvmField val title: String?,
    @JvmField val subtitle: CharSequence?,
    @JvmField val productItemState: ProductItemState,
    @JvmField val notifier: BaseEventViewModel,
) : ProductItemHolder {

    /** The product's favourite state (the item state's observable selection). */
    @JvmField
    val favorite: ObservableBoolean = productItemState.isSelectedObservable

    override fun uuid(): String = productItemState.productResponse.uuid

    override fun checkedState(): ObservableBoolean = favorite
}
