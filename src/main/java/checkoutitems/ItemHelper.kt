package checkoutitems

import app.event3.EntityEventListener
import coupon.CouponDiscountItem
import coupon.PointInput
import extra.ExtraItem
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.ProductInfo
import kr.zalnobex.me.idus.presentation.checkout.item.discount.PointType
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider

/**
 * Builds the product rows and the discount section of the checkout list from the validated order.
 */
object ItemHelper {

    /** One row per ordered product, each with its artist and the sum of its options' prices. */
    fun createProductItems(
        productInfos: List<ProductInfo>?,
        stringProvider: CheckoutStringProvider,
        listener: EntityEventListener,
    ): List<Any> = productInfos.orEmpty().flatMap { info ->
        info.products.orEmpty().map { product ->
            ExtraItem(
                product,
                info.artist?.artistName.orEmpty(),
                stringProvider.formatPrice(product.optionItems.orEmpty().sumOf { it.totalPrice ?: 0.0 }),
                listener,
            )
        }
    }

    /**
     * The discount section, or null when the order has no discount info. Points typed in [current]
     * but not applied yet stay typed.
     */
    fun createCouponItem(
        current: CouponDiscountItem?,
        orderInfoData: OrderInfoResponse,
        stringProvider: CheckoutStringProvider,
        listener: EntityEventListener,
    ): CouponDiscountItem? {
        val discountInfo = orderInfoData.discountInfo ?: return null
        val couponInfo = discountInfo.coupon
        val selected = couponInfo?.selectedCoupon
        val selectedCoupon = couponInfo?.coupons?.firstOrNull {
            it.id == selected?.id && it.couponUserId == selected?.couponUserId
        }
        val idusPoint = PointInput(PointType.IDUS, discountInfo.point?.available ?: 0, discountInfo.point?.used ?: 0)
        val dorveZo = PointInput(PointType.GIFT_CARD, discountInfo.dorveZo?.available ?: 0, discountInfo.dorveZo?.used ?: 0)
        if (current != null) {
            if (idusPoint.used == 0) idusPoint.inputText = current.idusPoint.inputText
            if (dorveZo.used == 0) dorveZo.inputText = current.dorveZo.inputText
        }
        return CouponDiscountItem(
            couponInfo?.coupons.orEmpty(),
            selectedCoupon,
            couponInfo?.autoSelectedCouponLabel ?: stringProvider.formatPrice(selected?.priceDiscount),
            idusPoint,
            dorveZo,
            listener,
        )
    }
}
