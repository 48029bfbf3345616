/*
 * Holds the display and state values of one cart product row, as a BaseArtistItem exposed as a
 * ProductCard. itemId, hasOption and isPrivate are computed once at construction, while
 * isAvailable, item and isSelected are evaluated on every read. optionState is the only var, so
 * the bundle option list can be replaced after creation.
 */
package app.cart.item

import app.cart.view.toCartListViewType
import app.cart.bundle.BundleViewModel
import app.event3.EntityEventListener
import app.ui.artist.BaseArtistItem
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import product.card.ProductCard
import product.card.ProductItemState
import product.card.binding.ProductCardState

class CartItemViewModel(
    @get:JvmName("getCartListType") val cartListType: CartListType,
    val optionId: String,
    val artistUuid: String,
    val productCartUuid: String,
    val productUuid: String,
    val isChecked: Boolean,
    val strSaleStatus: String,
    val optionText: CharSequence,
    val quantity: Int,
    val orderId: Long,
    val totalPriceText: CharSequence,
    val bundleDiscountLabel: CharSequence,
    val isScrollable: Boolean,
    val isSelectable: Boolean,
    @JvmField val isShortageQuantity: Boolean,
    val messageShortageQuantity: String,
    val isExpanded: Boolean,
    val messageChangeOption: String,
    val isPurchasable: Boolean,
    val isDiscounted: Boolean,
    val isBundleActive: Boolean,
    val cartItemState: ProductCardState?,
    var optionState: BundleViewModel?,
    val bundleOption: ProductItemState?,
    val eventNotifier: EntityEventListener
) : BaseArtistItem(), ProductCard {

    /**
     * This is the cart list view type's name followed by optionId. For example, a name of ROW and
     * optionId "7" give "ROW7".
     */
    override val itemId = this.toCartListViewType().name + optionId

    val hasOption = bundleOption != null

    val isPrivate = cartListType == CartListType.Private
    override val isAvailable: Boolean
        get() = bundleOption?.bundleProductIds?.isNotEmpty().toBooleanOrFalse() && isBundleActive

    override val item: ProductItemState?
        get() = bundleOption

    override val isSelected: Boolean
        get() = false

}
