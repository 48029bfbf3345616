package order.detail.viewmodel

import app.order.model.OrderCardItemViewModel
import app.order.model.OrderOption
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider.Code
import order.button.OrderButtonData
import order.button.OrderButtonItemViewModel
import order.detail.OrderDetailItemViewModel
import order.detail.delivery.DeliveryInfoRows
import order.detail.delivery.InfoRow
import orderevent.OrderCardEvent
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import virtualaccount.VirtualAccountDeliveryItemViewModel as OrderDeliveryInfo

/**
 * Turns the order answer (GetOrderDetailUseCase, api getOrderItemDetail) into the state OrderDetailScreen draws:
 * the order card, the delivery block and the payment rows. This answer carries no recommendation metadata,
 * so that part stays null.
 */
internal object OrderDetailMapper {

    private fun grouped(value: Long): String = NumberFormat.getInstance(Locale.US).format(value)

    fun map(response: OrderDetailResponse, stringProvider: OrderDetailStringProvider, viewModel: OrderDetailViewModel): OrderDetailItemViewModel {
        val product = response.productInfo
        val options = response.orderOptionList.orEmpty()
        // Button rows as the answer groups them; a button without a style is dropped, a missing type becomes
        // NONE and a missing enabled flag false (the rule of the trial order cards, LanteVikApplyHandler).
        val buttons = response.buttons?.map { row ->
            row.mapNotNull { button ->
                val style = button.buttonStyle ?: return@mapNotNull null
                OrderButtonItemViewModel(button.buttonType ?: OrderButtonType.NONE, button.label.orEmpty(), style, button.isEnabled ?: false, button.scheme)
            }
        }
        val card = OrderCardItemViewModel(
            productUuid = product?.uuid.orEmpty(),
            productName = product?.productInfo?.productName ?: product?.productName.orEmpty(),
            // The price of one (the product info's sale price) beside the count; the line total is the payment rows'.
            productPrice = grouped(product?.productInfo?.saleProductPrice?.toLongOrNull() ?: 0L),
            productCount = options.sumOf { it.optionsCount ?: 0 },
            artistUuid = response.artistUuid.orEmpty(),
            artistName = response.artistName.orEmpty(),
            image = product?.productAllImages?.productMainImage?.thumbImage?.picPath.orEmpty(),
            // One option set is shown untitled; several get the numbered count caption.
            option = options.mapIndexed { index, option ->
                OrderOption(
                    title = if (options.size > 1) stringProvider.getOptionCountLabel(index, option.optionsCount ?: 0) else null,
                    options = option.optionList.orEmpty().map { listOfNotNull(it.optionTitle, it.optionName).joinToString(" : ") },
                )
            },
            orderStateText = response.statusLabel.orEmpty(),
            deliveryCompletedLabel = response.deliveryCompletedLabel.orEmpty(),
            orderMessage = response.visibleOrderMessage.orEmpty(),
            shippingStartDate = response.desiredShipDateLabel,
            buttonData = buttons?.let { OrderButtonData(it) },
            isPrivatePayment = response.isPrivatePayment ?: false,
            eventNotifier = viewModel,
            orderUuid = response.uuid,
            isClickDisabled = false,
        )

        // Delivery: receiver rows, the shipping date, and - once a courier or number is known - the shipment chip
        // (tap copies the number) with the tracking button (the order card's DELIVERY_INFO button).
        val address = response.userDeliveryInfo
        val shipment = response.parsedShipmentInfo
        val shipmentNumber = shipment?.shipmentNumber.orEmpty()
        val shipmentCompany = shipment?.shipmentCompany.orEmpty()
        // Timestamps above 10^15 are taken as microseconds.
        val shippedAt = (shipment?.shipmentData ?: 0L).let { if (it > 1000000000000000L) it / 1000 else it }
        val shippedDate = if (shippedAt > 0L) {
            try {
                SimpleDateFormat("yyyy\ub144 M\uc6d4 d\uc77c", Locale.KOREA).format(Date(shippedAt))
            } catch (e: Exception) {
                null
            }
        } else null
        val deliveryRows = DeliveryInfoRows.buildRows(
            taker = address?.deliveryName.orEmpty(),
            phone = address?.deliveryPhone.orEmpty(),
            address = address?.deliveryAddress.orEmpty(),
            safePhone = address?.deliverySafePhone,
            shippingStart = shippedDate,
            showHeader = shipmentNumber.isNotEmpty() || shipmentCompany.isNotEmpty(),
            headerText = shipmentCompany,
            headerSubText = shipmentNumber,
            headerExtra = shipmentNumber,
            stringProvider = stringProvider,
            onHeaderClick = { viewModel.onEntityUpdated(OrderCardEvent.ShipmentNumber(shipmentNumber)) },
            onTrackingClick = { viewModel.onClickOrderButton(OrderButtonType.DELIVERY_INFO) },
        )

        // Payment rows in order: method, price, fee, then the discounts and the support line.
        // Amounts use the provider's price format; discounts carry a leading minus.
        fun price(value: Long) = stringProvider.getSubItemLabel(grouped(value))
        val paymentMethod = response.paymentLabel ?: when (response.paymentMethod ?: "") {
            "0" -> stringProvider.getLabel(Code.CARD)
            "1" -> stringProvider.getLabel(Code.PHONE)
            "2" -> stringProvider.getLabel(Code.VIRTUAL_ACCOUNT)
            else -> ""
        }
        val deliveryFee = response.deliveryFee?.toLongOrNull() ?: 0L
        val rows = buildList {
            add(InfoRow.SpaceBetween(stringProvider.getLabel(Code.PAYMENT_METHOD), paymentMethod))
            add(InfoRow.SpaceBetween(stringProvider.getLabel(Code.PAYMENT_PRICE), price(response.orderTotalPrice?.toLongOrNull() ?: 0L)))
            if (deliveryFee > 0L) add(InfoRow.SpaceBetween(stringProvider.getLabel(Code.PAYMENT_FEE), price(deliveryFee)))
            val discounts = listOf(
                Code.PAYMENT_BUNDLE_DISCOUNT to (response.bundleDiscount ?: 0L),
                Code.PAYMENT_PRODUCT_COUPON to (response.artistCouponProduct ?: 0).toLong(),
                Code.PAYMENT_FEE_COUPON to (response.artistCouponShipping ?: 0).toLong(),
                Code.PAYMENT_DPLUS_DISCOUNT to (response.dplusMembershipDiscount ?: 0L),
                Code.PAYMENT_IDUS_COUPON to (response.idusCouponDiscount ?: 0).toLong(),
                Code.PAYMENT_VIP_CLUB to (response.idusMembership ?: 0).toLong(),
            )
            discounts.filter { it.second > 0L }.forEach { (code, amount) ->
                add(InfoRow.SpaceBetween(stringProvider.getLabel(code), "-" + price(amount)))
            }
            add(
                InfoRow.SpaceBetween(
                    stringProvider.getLabel(Code.PAYMENT_SUPPORT),
                    stringProvider.getLabel(if (response.parsedSupportInfo != null) Code.SUPPORT else Code.NOT_SUPPORT)
                )
            )
        }

        return OrderDetailItemViewModel(card, OrderDeliveryInfo(false, deliveryRows, viewModel), rows, null)
    }
}
