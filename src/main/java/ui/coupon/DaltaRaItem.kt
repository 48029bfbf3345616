/*
 * Holds one coupon row: its texts, its products, and a status and price kept in ObservableFields
 * so bound views follow later changes. A click and an action each become a CartEvent sent to
 * eventChannel, and the row's view type comes from toDaltaRaListViewType.
 */
package ui.coupon

import android.text.Spanned
import android.text.SpannedString
import androidx.databinding.ObservableField
import app.bridge.toDaltaRaListViewType
import app.cart.action.CartEvent
import app.product.card.ProductCard
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType
import ui.coupon.limited.DaltaRaViewTypeSource

class DaltaRaItem(
    override val index: Int,
    override val title: String?,
    val description: String?,
    val expiryText: String?,
    val period: String?,
    val expired: Boolean,
    val discountText: SpannedString?,
    override val linkUrl: String?,
    val descriptions: List<String>?, // 쿠폰 설명
    val products: List<ProductCard>,
    priceText: Spanned?,
    initCouponStatus: DaltaRaStatus, // 한정쿠폰 상태

    val eventChannel: EntityEventListener
) : DaltaRaViewTypeSource, DaltaRaContract {
    override val couponType: DaltaRaType = DaltaRaType.ARTIST
    override val status: ObservableField<DaltaRaStatus> =
        ObservableField<DaltaRaStatus>(initCouponStatus)
    val singleProduct = (products.size == 1)
    /**
     * products.first() throws NoSuchElementException on an empty list, so every item must be built
     * with at least one product.
     */
    val firstProduct = products.first()
    override val priceText = ObservableField<CharSequence>(priceText)

    override fun onClick() = eventChannel.onEntityUpdated(CartEvent.ErrorEvent(this))

    override fun onAction() =
        eventChannel.onEntityUpdated(
            CartEvent.ListEvent(
                index,
                title,
                description,
                descriptions
            )
        )

    /**
     * This is computed on each read, so it reflects whatever toDaltaRaListViewType returns for the
     * item at that moment.
     */
    override val viewType: Int
        get() = toDaltaRaListViewType(this).ordinal
}
