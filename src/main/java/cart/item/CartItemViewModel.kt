/*
 * Holds one cart product row: the identity, flags and texts passed in, a few presence flags
 * derived once, and a price text kept in step with an observable time. The product card contract
 * is answered from the product state: the row is never available, and its selection follows the
 * gift flag. The checked state is worked out from the option rows on every read rather than
 * stored.
 */
package cart.item

import app.cart.view.toCartListViewType
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import app.badge2.BadgeItem
import app.cart.shipping.CartShippingDepartureDateItem
import app.event3.EntityEventListener
import app.model.DateFormatter
import app.ui.artist.BaseArtistItem
import app.util3.observeLong
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.cart.list.CartProductInfo
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import product.card.ProductCard
import product.card.ProductItemState

class CartItemViewModel(
    val position: Int,
    val artistUuid: String?,
    val isVipProduct: Boolean,
    reserved: String?,
    val productUuid: String?,
    val productName: String?,
    val productCartUuid: String?,
    val badges: List<BadgeItem>,
    val label: String?,
    val price: CharSequence?,
    val status: String?,
    val isDiscounted: Boolean,
    val isNew: Boolean,
    val isSelectable: Boolean,
    val isExpanded: Boolean,
    val isRemovable: Boolean,
    val summary: String?,
    val isEditable: Boolean,
    val displayTime: ObservableLong?,
    val description: String?,
    val extraText: String?,
    val cartListType: CartListType,
    val productItemState: ProductItemState?,
    val optionList: ArrayList<app.cart.item.CartItemViewModel>?,
    val productInfo: CartProductInfo?,
    val shippingDateItem: CartShippingDepartureDateItem?,
    val eventNotifier: EntityEventListener
) : BaseArtistItem(), ProductCard {

    /**
     * Built once at construction from the row's list view type name followed by productCartUuid; a
     * null uuid shows up as the text null.
     */
    override val itemId = "${this.toCartListViewType().name}$productCartUuid"
    val hasProductItem: Boolean = productItemState != null
    val hasShippingDateItem: Boolean = shippingDateItem != null

    /** The product row counts as checked when any of its option rows is checked. */
    val isChecked: Boolean
        get() = optionList?.any { it.isChecked } ?: false
    /**
     * The formatted displayTime followed by extraText; with no displayTime only extraText remains,
     * and with neither the text is empty.
     */
    val priceText: ObservableField<String> =
        ObservableField(displayTime?.run { DateFormatter.format(this.get(), true) }.orEmpty() +
            extraText.orEmpty())

    override val isAvailable get() = false

    override val item get() = productItemState

    override val isSelected get() = productItemState?.isGift.toBooleanOrFalse()

    init {
        // Placed after priceText so the field exists before the observer can write to it; without
        // a displayTime the text never changes after construction.
        displayTime?.run {
            observeLong(displayTime) {
                // As with the initial value, a null extraText adds nothing here.
                priceText.set("${DateFormatter.format(it, true)}${extraText.orEmpty()}")
            }
        }
    }
}
