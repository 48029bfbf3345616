package section

import app.cart.alternative.PritaNixItem
import app.event3.EntityEventListener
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
}
