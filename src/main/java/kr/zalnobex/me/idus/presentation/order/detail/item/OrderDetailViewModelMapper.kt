/*
 * Turns an order-detail API response, plus optional metadata, into the screen state and into older
 * order data objects. buildOrderDetailItemViewModel is the main entry point. It calls three
 * private builders on the same response: one for the order summary, one for the delivery rows and
 * one for the payment rows. Optional metadata becomes a product list. Every builder gets its
 * labels from the OrderDetailStringProvider and gets the BaseViewModel used to emit events. The
 * public functions toInfoOrderData and toInfoProduct copy the response into mutable IDusData
 * objects instead, and toProductItemModel maps one recommended product.
 */
package kr.zalnobex.me.idus.presentation.order.detail.item

import com.google.android.gms.internal.ads.Vs_2
import detailevent.DetailEvent
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailProductResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import image.ImageUrlBuilder
import app.model.joinToCharSequence
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoDataImage_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrderHistory_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProductImages_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.presentation.order.common.component.information.InfoRow
import kr.zalnobex.me.idus.presentation.order.common.component.information.OrderInfoRowBuildMapper
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider.Code
import mapper.toDeliveryType
import order.detail.state.OrderDetailState
import orderdetail.toOptionText
import orderinfo.OptionGroup
import orderinfo.OrderDetailInfo
import app.core.lambdas.NumberParser
import productitem.ProductItem2
import user.session.UserSession as UserInfoManager
import viewmodel.BaseViewModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 주문 상세 API 응답 데이터를 UI 상태로 변환하는 매퍼입니다.
 */
object OrderDetailViewModelMapper {
    /**
     * Builds the full screen state in one pass. The three builders only read the response, so
     * their order does not change the result. The metadata part is null when no metadata is passed
     * in, and also when toViewModel finds no shop products.
     */
    @JvmStatic
    fun buildOrderDetailItemViewModel(
        response: OrderDetailResponse,
        eventNotifier: BaseViewModel,
        stringProvider: OrderDetailStringProvider,
        orderDetailMetadataResponse: OrderDetailMetadataResponse?
    ): OrderDetailState {
        val orderInfo = response.toOrderDetailInfo(
            stringProvider,
            eventNotifier
        )
        val deliveryInfos = response.toDeliveryInfoModels(
            eventNotifier,
            stringProvider
        )
        val paymentInfo = buildPaymentInfo(response, stringProvider)
        val metadataViewModel = orderDetailMetadataResponse?.toViewModel(
            errorNotifier = eventNotifier
        )
        return OrderDetailState(
            orderInfo = orderInfo,
            deliveryInfos = deliveryInfos,
            paymentInfo = paymentInfo,
            metadataViewModel = metadataViewModel
        )
    }

    // OrderDetailResponse를 InfoOrder_IDusData로 변환합니다.
    @JvmStatic
    fun toInfoOrderData(orderDetailResponse: OrderDetailResponse): InfoOrder_IDusData {
        // Fills a fresh InfoOrder_IDusData through apply. Order-level fields are copied directly,
        // while the state code and the history both come only from the first element of histories.
        return InfoOrder_IDusData().apply {
            orderNo = orderDetailResponse.orderNo
            // The state code is the enum ordinal written as text, for example a state with ordinal
            // 3 gives "3". If histories is null or empty, the null chain's toString() gives the
            // text "null".
            stateCode = orderDetailResponse.histories?.firstOrNull()
                ?.state
                ?.ordinal
                .toString()
            product = orderDetailResponse.product.toInfoProduct()
            paymentCode = orderDetailResponse.paymentCode
            orderDate = orderDetailResponse.orderDate
            orderName = orderDetailResponse.orderName
            // The user name comes from the current UserSession singleton, not from the response,
            // so it shows whoever is signed in when this runs.
            userName = UserInfoManager.getInstance().getUserInfo()?.name
            // The array always has exactly one entry. If there is no first history, that entry
            // stays a default InfoOrderHistory_IDusData with none of its fields assigned.
            histories = arrayOf(
                InfoOrderHistory_IDusData().apply {
                    orderDetailResponse.histories?.firstOrNull()?.let { history ->
                        this.historyId = history.historyId
                        this.orderId = history.orderId
                        this.productId = history.productId
                        this.date = history.date
                        this.time = history.time
                        this.memo = history.memo
                        // The history state code uses the same ordinal-to-text rule as the order's
                        // stateCode, so the two match for the first history.
                        this.stateCode = history.state?.ordinal.toString()
                        this.stateInfo = InfoOrderHistory_IDusData.oh_info().apply {
                            name = history.stateInfo?.name
                            detail = history.stateInfo?.detail
                        }
                    }
                }
            )
        }
    }

    /**
     * 상품정보 (API response -> InfoProduct_IDusData)
     */
    @JvmStatic
    fun OrderDetailProductResponse?.toInfoProduct(): InfoProduct_IDusData {
        // A null receiver is allowed. It yields a default InfoProduct_IDusData whose fields are
        // never set, because the whole copy sits inside product?.let.
        val product = this
        return InfoProduct_IDusData().apply {
            product?.let {
                productName = it.productName
                productId = it.productId
                productInfo = InfoProduct_IDusData.p_info().apply {
                    title = it.info?.title
                    sku = it.info?.sku
                    // amount is converted with toString() on a nullable value, so a missing info
                    // or amount becomes the text "null" instead of an empty value.
                    amount = it.info?.amount.toString()
                    color = it.info?.color
                    size = it.info?.size
                    code = it.info?.code
                }
                // Main and sub images are each copied as a url/path pair, and the second
                // constructor argument is passed as null.
                images = InfoProduct_IDusData.p_images(
                    InfoProductImages_IDusData(
                        InfoDataImage_IDusData(
                            it.images?.images?.main?.url,
                            it.images?.images?.main?.path
                        ),
                        InfoDataImage_IDusData(
                            it.images?.images?.sub?.url,
                            it.images?.images?.sub?.path
                        )
                    ),
                    null
                )
            }
        }
    }

    /**
     * 주문 기본 정보를 매핑합니다.
     */
    private fun OrderDetailResponse.toOrderDetailInfo(
        stringProvider: OrderDetailStringProvider,
        eventNotifier: BaseViewModel
    ): OrderDetailInfo {
        // A missing product gives an empty id and an empty name instead of failing.
        val productId = product?.productId.orEmpty()
        val productName = product?.productName.orEmpty()
        // totalPrice is parsed to an Int and then grouped with US separators before the provider
        // adds its price format. For example, "12500" becomes "12,500", which is then passed to
        // formatPrice.
        val productPrice = NumberFormat.getInstance(Locale.US)
            .format(NumberParser.parseInt(totalPrice).toDouble())
            .let { casePrice ->
                stringProvider.formatPrice(
                    casePrice
                )
            }
        // The total quantity is the sum over all option lines, with a missing quantity counted as
        // 0. For example, quantities 2, null and 1 give 3, and no options give 0.
        val productCount = this.options.orEmpty().sumOf { it.quantity ?: 0 }
        val orderNumber = this.orderName
            .orEmpty()

        val orderDate = this.orderDate
            .orEmpty()

        val thumbnailUrl = product?.images?.images?.main?.url

        // There are three cases. No options gives an empty list. Exactly one option gives one
        // untitled group, or an empty list when its optionInfos is null. Two or more options give
        // one group per option, each titled with its index and quantity.
        val purchaseOptions = when {
            this.options.isNullOrEmpty() -> emptyList()
            this.options.size == 1 -> {
                val onceOption = this.options.firstOrNull()
                val options = onceOption?.optionInfos
                if (onceOption != null && options != null) {
                    listOf(
                        OptionGroup(
                            optionTitle = null,
                            selectedOptions = options.map {
                                it.toOptionText(stringProvider)
                            }
                        )
                    )
                } else {
                    emptyList()
                }
            }

            else -> {
                // The index passed to optionTitle is zero-based. An option whose optionInfos is
                // null still gets a titled group, but that group has no selected options.
                this.options.mapIndexed { index, option ->
                    val orderQuantity = option.quantity ?: 0
                    OptionGroup(
                        optionTitle = stringProvider.optionTitle(index, orderQuantity),
                        selectedOptions = option.optionInfos?.map {
                            it.toOptionText(stringProvider)
                        } ?: emptyList()
                    )
                }
            }
        }

        // A missing order state falls back to OrderStateType.NONE, so the provider always receives
        // a non-null state together with the stateDetail.
        val deliveryStateText = stringProvider.stateText(orderState ?: OrderStateType.NONE, stateDetail)
        val demandMemo = deliveryMemo ?: ""
        val shipMemo = this.shipMemo ?: ""
        val deliveryType = deliveryTypeCode.toDeliveryType()
        // giftFlag is converted through toBooleanOrFalse; the result goes straight into isGift.
        val gift = giftFlag.toBooleanOrFalse()
        // The thumbnail URL is requested at low resolution. A missing image becomes an empty
        // string before the call and again after it, so thumbnailUrlOrEmpty is never null.
        return OrderDetailInfo(
            id = productId,
            name = productName,
            totalPrice = productPrice,
            totalQuantity = productCount,
            orderNumber = orderNumber,
            orderDate = orderDate,
            thumbnailUrlOrEmpty = ImageUrlBuilder.getUrl(thumbnailUrl.orEmpty(), ImageResolution.LOW).orEmpty(),
            purchaseOptions = purchaseOptions,
            deliveryStateText = deliveryStateText,
            deliveryRequestText = demandMemo,
            deliveryMemoText = shipMemo,
            deliveryType = deliveryType,
            isGift = gift,
            eventNotifier = eventNotifier
        )
    }

    /**
     * 배송 정보 UI 모델을 생성합니다.
     */
    private fun OrderDetailResponse.toDeliveryInfoModels(
        eventNotifier: BaseViewModel,
        stringProvider: OrderDetailStringProvider
    ): List<InfoRow> {
        val shipment = this.shipment
        val address = this.address
        // courierInfo is the text copied by the copy action: the courier name, one space, then the
        // tracking number. For example, "Courier" and "123" give "Courier 123", and a missing
        // courier name adds nothing before the space.
        val courierInfo = shipment?.courierName
            .orEmpty().plus(" ")
            .plus(shipment?.trackingNumber)

        // 값이 10^15를 넘으면 1000으로 나눈 뒤 날짜로 변환합니다.
        val deliveryEstimatedDate = (shipment?.shipDate ?: 0L)
            .let { if (it > 1000000000000000L) it / 1000 else it }
            .let { Date(it) }
            .let {
                // A missing shipDate becomes 0 and is still formatted. If formatting throws, the
                // date becomes null, and it is turned into an empty string when passed to the row
                // builder.
                try {
                    SimpleDateFormat(
                        "yyyy년 M월 d일",
                        Locale.KOREA
                    ).format(it)
                } catch (e: Exception) {
                    null
                }
            }

        // The expected-delivery flag is true only when both the courier name and the tracking
        // number are non-empty. The two action lambdas read the response when they are invoked,
        // not when the rows are built. The edit action emits EditDeliveryInfo with the tracking
        // number or an empty string, and the copy action emits CopyDeliveryInfo with courierInfo.
        return OrderInfoRowBuildMapper.buildDeliveryInfoRows(
            userName = address?.receiverName.orEmpty(),
            phoneNumber = address?.receiverPhone.orEmpty(),
            postalCode = address?.zipCode.orEmpty(),
            address = address?.addressDetail.orEmpty(),
            demandText = shipMemo.orEmpty(),
            hasExpectedDeliveryOrNot = !shipment?.courierName.isNullOrEmpty() && !shipment?.trackingNumber.isNullOrEmpty(),
            deliveryEstimatedDate = deliveryEstimatedDate.orEmpty(),
            deliveryCompanyName = shipment?.courierName,
            deliveryTrackingNumber = shipment?.trackingNumber,
            stringProvider = stringProvider,
            editAddressAction = {
                val invoiceNumber = this.shipment?.trackingNumber.orEmpty()
                val event = DetailEvent.EditDeliveryInfo(
                    invoiceNumber = invoiceNumber
                )
                eventNotifier.emitEvent(event)
            },
            copyDeliveryNumberAction = {
                val event = DetailEvent.CopyDeliveryInfo(courierInfo)
                eventNotifier.emitEvent(event)
            }
        )
    }

    /**
     * 결제 정보 UI 모델을 생성합니다.
     */
    private fun buildPaymentInfo(
        orderDetailResponse: OrderDetailResponse,
        stringProvider: OrderDetailStringProvider
    ): List<InfoRow> {
        // A non-null paymentMethod from the server is used as it is. Only when it is null does
        // paymentCode pick a label: "0" for card, "1" for phone, "2" for virtual account. A
        // missing or unknown code gives an empty string.
        val paymentProvider = orderDetailResponse.paymentMethod
            ?: when (orderDetailResponse.paymentCode.orEmpty()) {
                "0" -> stringProvider.getText(Code.CARD)
                "1" -> stringProvider.getText(Code.PHONE)
                "2" -> stringProvider.getText(Code.VIRTUAL_ACCOUNT)
                else -> ""
            }

        // The same parse-and-group steps as the summary price are used, so both sections show the
        // same total text.
        val totalPaymentPriceText = NumberFormat.getInstance(Locale.US)
            .format(NumberParser.parseInt(orderDetailResponse.totalPrice).toDouble())
            .let { casePrice -> stringProvider.formatPrice(casePrice) }

        val (deliveryPayType, deliveryFee) = run {
            // A null payType counts as 0. That is the branch where the fee is formatted into the
            // PAY_OFF_DELIVERY template, and its row is shown only when the parsed fee is above 0.
            // For example, "3000" gives a visible "3,000" row, while "0" hides the row.
            val paidByCustomer = (orderDetailResponse.payType ?: 0) == 0
            if (paidByCustomer) {
                val deliveryFee = NumberParser.parseInt(orderDetailResponse.deliveryFee)
                val value = stringProvider.getText(Code.PAY_OFF_DELIVERY).format(
                    NumberFormat.getInstance(Locale.US).format(deliveryFee.toDouble())
                )
                (deliveryFee > 0) to value
            } else {
                // Any non-zero payType always shows the fee row, and the row holds the fixed
                // PAY_ON_DELIVERY text instead of an amount.
                true to stringProvider.getText(Code.PAY_ON_DELIVERY)
            }
        }

        val productSupportText = run {
            // Only whether support is null matters here. Its contents are not read.
            val isSupport = orderDetailResponse.support != null
            val maybeText = if (isSupport) {
                Code.SUPPORT
            } else {
                Code.NOT_SUPPORT
            }
            stringProvider.getText(maybeText)
        }

        val (isIdusPointUse, idusPointUsePrice) = run {
            // The flag is true only for the exact text "0". The points row is added when the flag
            // is false, so a null, empty or non-zero pointUsed adds a row with the parsed amount.
            val isIdusPointUsed = orderDetailResponse.pointUsed == "0"
            val maybePointAmount = NumberFormat.getInstance(Locale.US)
                .format(NumberParser.parseInt(orderDetailResponse.pointUsed).toDouble())
                .let { casePrice -> stringProvider.formatPrice(casePrice) }

            isIdusPointUsed to maybePointAmount
        }

        val (isCouponUse, couponUsePrice) = run {
            // A discount row is shown for any non-zero coupon amount, and its value is the
            // PAY_OFF_DELIVERY template with a leading minus sign. For example, 2000 gives "-"
            // followed by the template filled with "2,000". The fee coupon and idus coupon blocks
            // below use the same != 0 rule.
            val isCouponUse = (orderDetailResponse.couponDiscount ?: 0) != 0
            val maybePrice = stringProvider.getText(
                Code.PAY_OFF_DELIVERY
            )
                .format(
                    NumberFormat.getInstance(Locale.US)
                        .format((orderDetailResponse.couponDiscount ?: 0).toDouble())
                )
            isCouponUse to ("-" + maybePrice)
        }

        val (isFreeCouponUse, freeCouponUsePrice) = run {
            val isFreeCouponUse = (orderDetailResponse.feeCouponDiscount ?: 0) != 0
            val maybePrice = stringProvider.getText(
                Code.PAY_OFF_DELIVERY
            )
                .format(
                    NumberFormat.getInstance(Locale.US)
                        .format((orderDetailResponse.feeCouponDiscount ?: 0).toDouble())
                )
            isFreeCouponUse to ("-" + maybePrice)
        }

        val (isIdusCouponUse, idusCouponUsePrice) = run {
            val isIdusCouponUse = (orderDetailResponse.idusCouponDiscount ?: 0) != 0
            val maybePrice = stringProvider.getText(
                Code.PAY_OFF_DELIVERY
            )
                .format(
                    NumberFormat.getInstance(Locale.US)
                        .format((orderDetailResponse.idusCouponDiscount ?: 0).toDouble())
                )
            isIdusCouponUse to ("-" + maybePrice)
        }

        val (isVipClubDiscount, vipClubDiscountPrice) = run {
            // Unlike the coupon blocks, the VIP club row needs a strictly positive amount, so a
            // negative value hides it.
            val isVipClubDiscount = (orderDetailResponse.vipClubDiscount ?: 0) > 0
            val maybePrice = stringProvider.getText(
                Code.PAY_OFF_DELIVERY
            )
                .format(
                    NumberFormat.getInstance(Locale.US)
                        .format((orderDetailResponse.vipClubDiscount ?: 0).toDouble())
                )
            isVipClubDiscount to ("-" + maybePrice)
        }

        val (isDplusDiscount, dplusDiscountPrice) = run {
            // This amount is a Long and is formatted directly without converting to Double first.
            // The row appears only when it is above 0.
            val isRocketDeliveryDiscount = (orderDetailResponse.dplusDiscount ?: 0L) > 0
            val maybePrice = stringProvider.getText(
                Code.PAY_OFF_DELIVERY
            )
                .format(
                    NumberFormat.getInstance(Locale.US)
                        .format(orderDetailResponse.dplusDiscount ?: 0L)
                )
            isRocketDeliveryDiscount to ("-" + maybePrice)
        }
        val (isBundleDiscount, bundleDiscountPrice) = run {
            // The bundle discount follows the same Long, greater-than-zero rule as the block
            // above.
            val isBundleDiscount = (orderDetailResponse.bundleDiscount ?: 0L) > 0L
            val maybePrice = stringProvider.getText(
                Code.PAY_OFF_DELIVERY
            )
                .format(
                    NumberFormat.getInstance(Locale.US)
                        .format(orderDetailResponse.bundleDiscount ?: 0L)
                )
            isBundleDiscount to ("-" + maybePrice)
        }
        // Rows come out in a fixed order: method, total, then the optional fee, points, bundle,
        // product coupon, fee coupon, dplus, idus coupon and VIP club rows, with support last. The
        // method, total and support rows are always present.
        return buildList {
            add(
                InfoRow.ValueRow(
                    key = stringProvider.getText(Code.PAYMENT_METHOD),
                    value = paymentProvider
                )
            )
            add(
                InfoRow.ValueRow(
                    key = stringProvider.getText(Code.PAYMENT_PRICE),
                    value = totalPaymentPriceText
                )
            )
            // deliveryPayType here is the show-row flag from the delivery block above, not the raw
            // payType value.
            if (deliveryPayType) {
                add(
                    InfoRow.ValueRow(
                        key = stringProvider.getText(Code.PAYMENT_FEE),
                        value = deliveryFee
                    )
                )
            }

            if (!isIdusPointUse) {
                add(
                    InfoRow.ValueRow(
                        key = stringProvider.getText(Code.PAYMENT_SPECIAL_FEE),
                        value = idusPointUsePrice
                    )
                )
            }
            if (isBundleDiscount) {
                add(
                    InfoRow.ValueRow(
                        key = stringProvider.getText(Code.PAYMENT_BUNDLE_DISCOUNT),
                        value = bundleDiscountPrice
                    )
                )
            }
            if (isCouponUse) {
                add(
                    InfoRow.ValueRow(
                        key = stringProvider.getText(Code.PAYMENT_PRODUCT_COUPON),
                        value = couponUsePrice
                    )
                )
            }
            if (isFreeCouponUse) {
                add(
                    InfoRow.ValueRow(
                        key = stringProvider.getText(Code.PAYMENT_FEE_COUPON),
                        value = freeCouponUsePrice
                    )
                )
            }
            if (isDplusDiscount) {
                add(
                    InfoRow.ValueRow(
                        key = stringProvider.getText(Code.PAYMENT_DPLUS_DISCOUNT),
                        value = dplusDiscountPrice
                    )
                )
            }
            if (isIdusCouponUse) {
                add(
                    InfoRow.ValueRow(
                        key = stringProvider.getText(Code.PAYMENT_IDUS_COUPON),
                        value = idusCouponUsePrice
                    )
                )
            }
            if (isVipClubDiscount) {
                add(
                    InfoRow.ValueRow(
                        key = stringProvider.getText(Code.PAYMENT_VIP_CLUB),
                        value = vipClubDiscountPrice
                    )
                )
            }

            // The support row is always added, showing either the SUPPORT or the NOT_SUPPORT text.
            add(
                InfoRow.ValueRow(
                    key = stringProvider.getText(Code.PAYMENT_SUPPORT),
                    value = productSupportText
                )
            )
        }
    }

    // 상품 목록이 없거나 비어 있으면 null을 반환합니다.
    private fun OrderDetailMetadataResponse.toViewModel(
        errorNotifier: BaseViewModel
    ): Vs_2? {
        // Both a null list and an empty list end the mapping early with null, so the caller never
        // receives an empty product section.
        val products = shopProducts?.takeIf { it.isNotEmpty() } ?: return null
        // Each item's position in the list is passed on as its adapter position, starting at 0.
        val productItemModels = products
            .mapIndexed { ix: Int, response ->
                response.toProductItemModel(
                    forAdapterPosition = ix,
                    eventNotifier = errorNotifier
                )
            }
        // The shop title parts are joined with no separator and HTML not allowed. The result is
        // passed with the mapped items to the Vs_2 constructor.
        return Vs_2(
            joinToCharSequence(separator = "", list = shopTitle, htmlAllow = false),
            productItemModels
        )
    }

    /**
     * Maps one product response to ProductItem2. A missing name or image URL becomes an empty
     * string, and a missing price becomes 0.0.
     */
    @JvmStatic
    fun ProductsResponse.toProductItemModel(
        forAdapterPosition: Int,
        eventNotifier: BaseViewModel
    ): ProductItem2 {
        // hasDiscount and discountPercent both treat a null percent as 0. For example, 15 gives
        // true and 15, while null gives false and 0.
        return ProductItem2(
            adapterPosition = forAdapterPosition,
            productName = productName.orEmpty(),
            shopName = shopName,
            brandName = brand,
            imageUrl = imageUrl.orEmpty(),
            hasDiscount = ((this.discountPercent ?: 0) > 0),
            discountPercent = (discountPercent ?: 0),
            price = price?.toDouble() ?: 0.0,
            sellerSummary = description,
            productUrl = category,
            isSoldOut = this.soldOut.toBooleanOrFalse(),
            viewModel = eventNotifier
        )
    }
}
