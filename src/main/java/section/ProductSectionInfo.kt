package section

import app.cart.alternative.PritaNixItem
import app.event3.EntityEventListener
import alternative.AlternativeProducts
import androidx.databinding.ObservableField
import base.UiEvent
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixViewType

/**
 * One product of the cart's not-purchasable section (CartListMapper builds it from the response's
 * inactive products). [pritaNixButtonStatus] is the product's "show alternatives" flag: the cart
 * loads alternative products only for such products, keyed by [productUuid], and the alternatives
 * handler titles the suggestion with [pritaNixTitle] and logs [strStatus] as the base status.
 */
class ProductSectionInfo(
    val alternativePosition: Int,
    val artistId: String,
    val artistUuid: String,
    val artistName: String,
    val strStatus: String,
    val productUuid: String,
    val isStock: Boolean,
    val imageUrl: String,
    val productName: String,
    val disabledText: String,
    val pritaNixTitle: String,
    val pritaNixButtonStatus: Boolean,
    val entityEventListener: EntityEventListener
) : PritaNixItem {
    override val viewType: Int get() = PritaNixViewType.PRODUCT.ordinal

    // The names the row's binding (ProductDetailBinding11, layout_cart_not_purchasable_product_item) reads.
    /** The product can still be opened (every status but EXITED): its picture opens the detail. */
    val isNewGood: Boolean get() = isStock
    val id: String get() = productUuid
    val title: String get() = productName
    val logoUrl: String get() = imageUrl
    val brandName: String get() = artistName
    /** The not-purchasable state ("Sold out", "Paused sale", ...). */
    val subtitle: String get() = disabledText
    val category: String get() = productName
    /** The sale status that the alternatives screen is opened with. */
    val chatOpenType: String get() = strStatus
    /** The row's place in the section: every row but the first draws its top divider. */
    val count: Int get() = alternativePosition
    /** Alternatives nested in the row; the cart shows them as their own row after the section (PritaNixState). */
    val alternatives = ObservableField<AlternativeProducts>()
    val events = Events(entityEventListener)

    /** Hands the row's effects to the cart's event listener. */
    class Events(private val listener: EntityEventListener) {
        fun emit(event: UiEvent) = listener.onEntityUpdated(event)
    }
}
