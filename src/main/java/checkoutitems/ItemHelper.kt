package checkoutitems

import app.event3.EntityEventListener
import android.text.SpannedString
import app.checkout.point.PointInputValidator
import app.checkout.point.PointItemModel
import app.visibility2.ArtistFeedBundle
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.checkout.Point
import kr.zalnobex.me.idus.api.model.checkout.SelectedCoupon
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
     * The discount section (PointItemModel, which the checkout's discount binding draws), or null
     * when the order has no discount info: the platform coupons with the chosen one, and the inputs
     * of the idus points and of the gift card points. Points typed in [current] but not applied yet
     * stay typed.
     */
    fun createCouponItem(
        current: PointItemModel?,
        orderInfoData: OrderInfoResponse,
        stringProvider: CheckoutStringProvider,
        listener: EntityEventListener,
    ): PointItemModel? {
        val discountInfo = orderInfoData.discountInfo ?: return null
        val context = stringProvider.context
        val couponInfo = discountInfo.coupon
        val selected = couponInfo?.selectedCoupon
        val selectedCoupon = couponInfo?.coupons?.firstOrNull {
            it.id == selected?.id && it.couponUserId == selected?.couponUserId
        }
        val idusPoint = pointInput(PointType.IDUS, discountInfo.point, current?.idusPoint, stringProvider, listener)
        val dorveZo = pointInput(PointType.GIFT_CARD, discountInfo.dorveZo, current?.dorveZo, stringProvider, listener)
        val coupons = couponInfo?.coupons.orEmpty()
        return PointItemModel(
            title = context.getString(R.string.Id_CouponDiscount),
            pointType = ArtistFeedBundle(
                context.getString(R.string.have_point),
                discountInfo.idusDiscountLabel.orEmpty(),
                context.getString(R.string.format_point, NumberFormat.getInstance(Locale.US).format(discountInfo.point?.have ?: 0)),
                emptyList<String>(),
            ),
            isEnabled = discountInfo.point != null || discountInfo.dorveZo != null,
            description = when {
                selectedCoupon != null -> selectedCoupon.title.orEmpty() + " " + stringProvider.formatPrice(selected?.priceDiscount)
                else -> couponInfo?.autoSelectedCouponLabel.orEmpty()
            },
            hint = SpannedString(context.getString(R.string.count_coupon, coupons.count { it.isAvailable == 1 }.toString())),
            label = context.getString(R.string.discount_price),
            isCouponApplied = selectedCoupon != null,
            message = selectedCoupon?.vipDeliveryFeeMessage.orEmpty(),
            idusPoint = idusPoint,
            brireTo = dorveZo,
            selectedCoupon = selected ?: SelectedCoupon(null, null, null),
            orderInfo = orderInfoData,
            pointCallbacks = listener,
        )
    }

    /** One point input: [point] in use locks it (applied), else the text typed before stays. */
    private fun pointInput(
        type: PointType,
        point: Point?,
        current: PointInputValidator?,
        stringProvider: CheckoutStringProvider,
        listener: EntityEventListener,
    ): PointInputValidator {
        val used = point?.used ?: 0
        val available = point?.available ?: 0
        return PointInputValidator(type, used <= 0, used, available, available, stringProvider, listener).apply {
            if (used <= 0 && current != null) {
                inputText = current.inputText
                hasValue.set(current.hasValue.get())
            }
        }
    }
}
