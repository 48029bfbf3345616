/*
 * Holds one cart row's ready-made texts, price states and flags; itemId and hasCoupons are
 * computed once when the item is built, while findSelectedCoupon scans couponList on every call.
 */
package app.ui.cart

import app.cart.view.toCartListViewType
import app.event3.EntityEventListener
import app.ui.artist.BaseArtistItem
import common.text.LabeledText
import price.DiscountPriceState
import app.product.args.ProductDetailArgs
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartStringProvider

class CartItem2(
  val sellerName: String,
  val itemUuid: String,
  cartListType: CartListType,
  val isSelected: Boolean,
  val isChecked: Boolean,
  val isSoldOut: Boolean,
  val couponList: List<ProductDetailArgs>,
  val timestamp: Long,
  val priceText: CharSequence,
  val thumbnailUrl: String,
  val productName: String,
  val optionName: String,
  val quantityText: String,
  val shippingFeeText: String,
  val deliveryText: String,
  val originalPrice: DiscountPriceState,
  val discountPrice: DiscountPriceState,
  val stockInfo: LabeledText,
  val totalPriceText: CharSequence,
  val discountText: CharSequence,
  val couponText: String,
  val bonusText: CharSequence,
  val quantity: Int?,
  val memo: String,
  val provider: CartStringProvider,
  val eventNotifier: EntityEventListener
) : BaseArtistItem() {

  /**
   * The name from toCartListViewType() followed by itemUuid, so a name ITEM and UUID a1 give
   * ITEMa1.
   */
  override val itemId = this.toCartListViewType().name + itemUuid
  val hasCoupons = couponList.isNotEmpty()
  /**
   * Returns the first coupon whose isPurchasable is true, or null when none is or the list is
   * empty.
   */
  fun findSelectedCoupon() = couponList.firstOrNull { it.isPurchasable }
  val hasOption = productName.isNotEmpty()

}
