/*
 * Turns a cart list response into the flat list of row items a cart screen shows, plus one price
 * summary item. toCartItems walks the response in a fixed order: an optional membership banner,
 * then each artist group as a header item followed by its flattened rows (product rows with option
 * rows, a coupon footer and shipping-date rows), then one block for products that cannot be
 * bought, and last the summary from toCartSummary, which it also stores in the caller's
 * ObservableField. Null response fields mostly become empty text, 0, false or empty lists instead
 * of dropping an item. Only the banner, shipping-date rows, bundle state, groups without an artist
 * and an empty not-purchasable block are left out. toDiscountPrice builds the discount state for
 * both the summary and each group footer.
 */
package app.cart.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong


import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.cart.list.CartListResponse
import kr.zalnobex.me.idus.api.model.cart.list.SaleStatus
import kr.zalnobex.me.idus.api.model.order.DiscountPriceInfo
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartStringProvider

import app.model.DecoratedStringFormatter
import viewutil.joinToCharSequenceDefault
import app.model.resizeImageUrl

import app.cart2.ProductOrderCount

import app.shipping.date2.ShippingDateConfirmArgs

import app.util3.TextUtils2
import app.util3.isNotTrue
import app.util3.toBooleanOrFalse

import userinfo.viewholder.DateFormatter

import headline.TitleText

import badge.BadgeMapper

import app.event3.EntityEventListener

import app.payment.NoticeLinkItem
import app.payment.PaymentMethodItem
import app.payment.PromotionInfo

import app.cart.usecase.CartActionHandler

import app.cart.shipping.CartShippingDepartureDateItem

import cart.item.CartItemViewModel

import app.ui.cart.CartItem2
import app.ui.artist.ItemLabel
import app.ui.artist.ArtistItem

import app.cart.alternative.PritaNixItem
import section.ProductSectionInfo

import cart.notpurchasable.CartNotPurchasableItem

import product.card.ProductItemState

import common.text.LabeledText

import subscription.SubscriptionBenefitItem

import price.DiscountPriceState

import app.product.price.PriceBadgesItem

import ui.event2.EventTextHolder

import product.card.binding.ProductCardState

import app.product.args.ProductDetailArgs

import app.calendar.CalendarModel



import membership.MembershipBannerItem

import app.order.web.isOrderCart

/**
 * Keeps no state of its own. Its only side effects are the write to totalOrderInfo and the
 * callbacks it hands to the items it builds.
 */
object CartListMapper {
    /**
     * Builds the cart-wide summary from three response fields that may each be null on its own:
     * totalPriceInfo, totalPriceDisplay and membershipNudging. A null source leaves its fields at
     * 0L, empty text or empty lists, while the membership badge and the nudging promotion become
     * null. toCartItems calls it once, as its last step.
     */
    @JvmStatic
    fun toCartSummary(
        cartListResponse: CartListResponse, stringProvider: CartStringProvider, eventNotifier: EntityEventListener
    ): PriceBadgesItem {
        val totalPriceInfo = cartListResponse.totalPriceInfo
        val dPlusMembershipNudgingPrice = cartListResponse.membershipNudging
        val orderDisplay = cartListResponse.totalPriceDisplay
        // Apart from the two discount states, the banner text and the nudging block, each argument
        // is copied from the named response field with a default. Nothing else is computed here.
        return PriceBadgesItem(
            startMillis = totalPriceInfo?.validationTotalPrice ?: 0L,
            endMillis = totalPriceInfo?.paymentPrice ?: 0L,
            title = orderDisplay?.totalProductPriceLabel ?: "",
            totalPriceBadges = orderDisplay?.totalPriceBadges?.map { BadgeMapper.toBadgeItem(it) } ?: emptyList(),
            subtitle = orderDisplay?.couponDiscountLabel ?: "",
            priceLabel = orderDisplay?.idusCouponDiscountLabel ?: "",
            discountLabel = orderDisplay?.deliveryDescription ?: "",
            originalPriceLabel = orderDisplay?.paymentPriceLabel ?: "",
            shippingLabel = orderDisplay?.totalDiscountLabel ?: "",
            priceInfo = LabeledText(
                // a_2.a/a_2.b(stringProvider, ..) here and below (nowhere; what they do to the text is not in the code): the plain text stands.
                orderDisplay?.deliveryChargeLabel.joinToCharSequenceDefault(),
                orderDisplay?.vipDiscountDeliveryChargeLabel ?: "",
                orderDisplay?.showVipBadge.toBooleanOrFalse()
            ),
            primaryPrice = orderDisplay?.bundleDiscount.toDiscountPrice(),
            secondaryPrice = orderDisplay?.instantDiscount.toDiscountPrice(),
            badge = orderDisplay?.membershipBanner?.let { banner ->
                EventTextHolder(
                    banner.title.orEmpty()
                        .joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                    banner.scheme ?: "",
                    eventNotifier
                )
            },
            imageInfo = dPlusMembershipNudgingPrice?.let { nudgingPrice ->
                val nudgingInfo = nudgingPrice.nudgingInfo
                // Only the first subscription option supplies the policy id, the prices, the
                // benefits and the title. The second option, if there is one, supplies only
                // subscriptionSubtitle. A null or empty option list leaves all of these at 0L,
                // empty text or an empty list.
                val nudgingSubscriptionOption = nudgingInfo?.subscriptionOption?.getOrNull(0)
                PromotionInfo(
                    priceInfo = nudgingPrice.finalPrice ?: 0L,
                    headlines = Triple(
                        TitleText(
                            nudgingInfo?.headline?.top?.badge?.imageUrl ?: "",
                            nudgingInfo?.headline?.top?.text.joinToCharSequenceDefault(false)
                        ),
                        TitleText(
                            nudgingInfo?.headline?.middle?.badge?.imageUrl ?: "",
                            nudgingInfo?.headline?.middle?.text.joinToCharSequenceDefault(false)
                        ),
                        TitleText(
                            nudgingInfo?.headline?.bottom?.badge?.imageUrl ?: "",
                            nudgingInfo?.headline?.bottom?.text.joinToCharSequenceDefault(false)
                        )
                    ),
                    policyId = nudgingSubscriptionOption?.policyId ?: 0L,
                    yearlyPrice = nudgingSubscriptionOption?.price?.yearly ?: "",
                    monthlyPrice = nudgingSubscriptionOption?.price?.monthly ?: "",
                    subscriptionBenefits = nudgingSubscriptionOption?.benefits?.map {
                        // A null backgroundColor, or a null result from parseColorOrNull, becomes
                        // 0, and 0 turns the benefit's isOn off. A colour whose int value is
                        // exactly 0 would also read as off.
                        val plusColor = it.backgroundColor?.let { backgroundColor ->
                            TextUtils2.parseColorOrNull(backgroundColor, null)
                        } ?: 0
                        SubscriptionBenefitItem(
                            isOn = plusColor != 0,
                            plusColor = plusColor,
                            plusIcon = it.iconUrl ?: "",
                            label = it.tag ?: "",
                            iconUrl = it.badge?.imageUrl ?: "",
                            title = it.label.joinToCharSequenceDefault(false),
                            subtitle = it.value.joinToCharSequenceDefault(false)
                        )
                    } ?: emptyList(),
                    subscriptionTitle = nudgingSubscriptionOption?.label ?: "",
                    subscriptionSubtitle = nudgingInfo?.subscriptionOption?.getOrNull(1)?.label ?: "",
                    tooltipLabel = nudgingInfo?.button?.tooltip ?: "",
                    subscribeButtonTitle = nudgingInfo?.button?.label ?: "",
                    subscribeSubtitle = nudgingPrice.billKey?.label ?: "",
                    subscribeNotice = nudgingPrice.noticeInfo?.joinToString("\n") ?: "",
                    noticeLinkInfos = nudgingPrice.noticeLinkInfos?.map {
                        // Null entries in noticeLinkInfos are not dropped; they become items with
                        // an empty title and scheme, so the list keeps the response's size.
                        NoticeLinkItem(it?.title ?: "", it?.scheme ?: "")
                    } ?: emptyList(),
                    paymentOptions = ArrayList<PaymentMethodItem>().apply {
                        // The default payment method is always inserted first, at index 0, with a
                        // null logo and URL. Server options follow, shifted by one: two server
                        // options get indices 1 and 2.
                        add(
                            PaymentMethodItem(
                                label = stringProvider.getCodeText(CartStringProvider.Code.PAYMENT_METHOD_DEFAULT),
                                index = 0,
                                paymentLogo = null,
                                paymentUrl = null
                            )
                        )

                        // A null paymentOptions list leaves only the default entry. Null entries
                        // inside the list still produce items with an empty label, logo and URL.
                        nudgingPrice.paymentOptions?.forEachIndexed { index, paymentOption ->
                            add(
                                PaymentMethodItem(
                                    label = paymentOption?.label ?: "",
                                    index = index + 1,
                                    paymentLogo = paymentOption?.logo ?: "",
                                    paymentUrl = paymentOption?.paymentUrl ?: ""
                                )
                            )
                        }
                    },
                    eventNotifier
                )
            },
            soldOut = dPlusMembershipNudgingPrice?.isNudgingTarget.toBooleanOrFalse(),
            eventNotifier = eventNotifier
        )
    }

    /**
     * An extension on a nullable receiver, so callers can chain it directly off optional display
     * fields. A null receiver gives a state with empty labels and no badges.
     */
    @JvmStatic
    fun DiscountPriceInfo?.toDiscountPrice() = DiscountPriceState(
        discountPriceLabel = this?.discountLabel ?: "",
        discountPriceDescription = this?.discountDescription.orEmpty(),
        discountPrice = this?.discountPriceLabel.orEmpty(),
        badges = this?.badges?.map { BadgeMapper.toBadgeItem(it) } ?: emptyList()
    )

    /**
     * 장바구니 아이템 리스트 데이터 생성
     */
    @JvmStatic
    fun toCartItems(
        response: CartListResponse,
        cartListType: CartListType,
        stringProvider: CartStringProvider,
        totalOrderInfo: ObservableField<PriceBadgesItem>,
        remainTimeList: ArrayList<ProductOrderCount>,
        cartActionHandler: CartActionHandler?,
        eventNotifier: EntityEventListener,
    ): ArrayList<Any> {
        // toCartItems takes context for two things: the getColor calls in the count span and the
        // coupon label that needs a count argument. Every other text comes from stringProvider.
        // remainTimeList can override countdown values per productUuid. Date selections go to
        // cartActionHandler, and if the handler is null they are ignored.
        val context = stringProvider.context
        // 아이템을 구성
        val cartListItems = arrayListOf<Any>()

        // When the banner exists it is added first. Its title segments are joined with no
        // separator into one styled text.
        response.membershipBanner?.run {
            cartListItems.add(
                MembershipBannerItem(
                    title.orEmpty().joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                    scheme ?: "",
                    eventNotifier
                )
            )
        }

        val cartItems = response.cartItems
        // isVip is read once for the whole response and is used by every group's coupon button and
        // footer.
        val isVip = response.isVip
        // The legacy flag (is_desired_ship_artist) false is the artist-level date flow, as CartViewModel.useArtistShippingDate reads it.
        val isShippingDateEnabled = response.isLegacyDesiredShipArtist == false
        // Running position of products across all artists
        var cartPosition = 0

        // A group whose artist is null gets null from the artist?.let below and is dropped by
        // mapNotNull. A null cartItems list gives no groups at all.
        val artistItems = cartItems?.mapNotNull { cartListItem ->
            val artist = cartListItem.artist
            val cartCouponList = cartListItem.couponList
            val isSelected = cartListItem.isSelected
            val productInfoList = cartListItem.productInfoList
            val cartDisplay = cartListItem.artistOrderDisplay
            // Decides where the date picker goes. When true, product rows get no shipping item and
            // the group header gets one. When false, each product that has its own desiredShipInfo
            // gets a date row.
            val isArtistShippingDate = isShippingDateEnabled.toBooleanOrFalse()
            val productItems = productInfoList.orEmpty().mapIndexed { index, cartItem ->
                val position = cartPosition + index
                val showroomNudgingMessage = cartItem.showroomNudgingMessage
                val cartProduct = cartItem.product
                // The imminent message's value only gates the lookup. If it exists, the count from
                // a remainTimeList entry with the same productUuid is used. With no message there
                // is no countdown at all.
                val remainingTime = showroomNudgingMessage?.imminentMessage?.value?.run {
                    remainTimeList.find { it.productUuid == cartProduct?.productUuid }?.count
                }
                val options = cartItem.options
                val isAvailable = cartItem.isAvailable
                val isVipProduct = cartItem.isVipProduct
                val productCartUuid = cartItem.productCartUuid
                // Only the first option's display gives the product-level option text and the sale
                // status used to colour the count. A product with no options gets empty text and
                // UNKNOWN status.
                val display = options?.firstOrNull()?.display
                val optionDisplayText = display?.text ?: ""
                val productInfoItem = ProductCardState(
                    artist?.artistId ?: "",
                    cartProduct?.productUuid ?: "",
                    productCartUuid ?: "",
                    isVipProduct.toBooleanOrFalse(),
                    optionDisplayText,
                    cartItem.orderMessage ?: "",
                    isAvailable.toBooleanOrFalse(),
                    eventNotifier
                )
                // Bundle state exists only when the response has bundleInfo. The same instance is
                // shared by the product row and every one of its option rows.
                val bundleItem = cartItem.bundleInfo?.run {
                    ProductItemState(
                        productId = artist?.artistUuid ?: "",
                        price = this.bundleId ?: 0L,
                        isDiscounted = isApplied.toBooleanOrFalse(),
                        label = title.joinToCharSequenceDefault(false),
                        badges = this.badges?.map { BadgeMapper.toBadgeItem(it) } ?: emptyList(),
                        isGift = isFirstProduct.toBooleanOrFalse(),
                        isNew = isLastProduct.toBooleanOrFalse(),
                        originalPrice = needMoreQuantity ?: 0L,
                        discountPrice = needMorePrice ?: 0L,
                        isSelectable = isShowBundleList.toBooleanOrFalse(),
                        description = bundleListTitle.joinToCharSequenceDefault(false),
                        bundleProductIds = bundleProductIds ?: emptyList(),
                        status = eventNotifier
                    )
                }
                // Private lists show no count text. Otherwise a count of -1 shows the custom-order
                // string instead of a number. Any other count is shown as the number followed by
                // the count suffix, and a null count reads as 0.
                val formattedCount: CharSequence = when (cartListType) {
                    CartListType.Private -> ""
                    else -> {
                        val saleStatus =
                            display?.saleStatus ?: SaleStatus.UNKNOWN
                        val saleStatusFlag =
                            saleStatus == SaleStatus.ACTIVE || saleStatus == SaleStatus.SHORTAGE || saleStatus == SaleStatus.CHANGE
                        val productCount = cartProduct?.count ?: 0
                        // The count gets color_ff4b50 only when it is 1 to 9 and the first option
                        // is ACTIVE, SHORTAGE or CHANGE. For example, 3 with ACTIVE is
                        // highlighted, but 10 with ACTIVE, or 3 with UNKNOWN, stays gray_scale03.
                        val quantityFlag =
                            productCount in 1..9
                        SpannableStringBuilder().run {
                            when {
                                cartProduct?.count == -1 -> {
                                    val customOrderSpan = ForegroundColorSpan(
                                        context.getColor(R.color.gray_scale03)
                                    )
                                    append(stringProvider.getString(R.string.custom_order))
                                        .setSpan(
                                            customOrderSpan,
                                            0,
                                            length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                }
                                else -> {
                                    // length is read after the suffix is appended, so the span
                                    // covers the whole builder, digits included. The count 3
                                    // colours all of "3" plus the suffix.
                                    append(productCount.toString())
                                    val countTextColor = ForegroundColorSpan(
                                        context.getColor(if (quantityFlag && saleStatusFlag) R.color.color_ff4b50 else R.color.gray_scale03)
                                    )
                                    append(stringProvider.getString(R.string.id_productCountDesc))
                                        .setSpan(
                                            countTextColor,
                                            0,
                                            length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                }
                            }
                            // Returns an immutable SpannedString copy, so the row's text no longer
                            // depends on the builder.
                            SpannedString(this)
                        }
                    }
                }
                // Builds one row per option, in response order. Only the last option row carries
                // productInfoItem, so the product card appears once, under the last option. A null
                // option list gives an empty ArrayList.
                val optionItems = options?.let { optionList ->
                    optionList.mapIndexed { optionIndex, cartOption ->
                        val optionDisplay = cartOption.display
                        val optionText = cartOption.optionTxt
                        val saleStatus = optionDisplay?.saleStatus ?: SaleStatus.UNKNOWN
                        // The boolean arguments follow the option's sale status, and a null status
                        // counts as UNKNOWN. The first is true only for ACTIVE, and a null display
                        // also makes it false. The next is true for ACTIVE or SHORTAGE, then one
                        // for SHORTAGE alone. The SHORTAGE and CHANGE messages are passed only in
                        // their own status, otherwise as empty text. The option-text flag needs
                        // ACTIVE, CHANGE or SHORTAGE and a non-empty optionTxt.
                        app.cart.item.CartItemViewModel(
                            cartListType,
                            cartOption.optionId ?: "",
                            artist?.artistUuid ?: "",
                            productCartUuid ?: "",
                            cartProduct?.productUuid ?: "",
                            isVipProduct.toBooleanOrFalse(),
                            optionDisplay?.text ?: "",
                            optionText ?: "",
                            cartOption.optionItemCount ?: 0,
                            cartOption.totalPrice ?: 0L,
                            optionDisplay?.subText ?: "",
                            cartOption.bundleDiscountLabel.orEmpty()
                                .joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                            optionDisplay?.saleStatus == SaleStatus.ACTIVE,
                            saleStatus == SaleStatus.ACTIVE || saleStatus == SaleStatus.SHORTAGE,
                            saleStatus == SaleStatus.SHORTAGE,
                            if (saleStatus == SaleStatus.SHORTAGE) optionDisplay?.message
                                ?: "" else "",
                            (saleStatus == SaleStatus.ACTIVE || saleStatus == SaleStatus.CHANGE || saleStatus == SaleStatus.SHORTAGE) && !optionText.isNullOrEmpty(),
                            if (saleStatus == SaleStatus.CHANGE) optionDisplay?.message
                                ?: "" else "",
                            cartListType != CartListType.Private,
                            optionIndex == 0,
                            optionList.lastIndex == optionIndex,
                            if (optionList.lastIndex == optionIndex) productInfoItem else null,
                            null,
                            bundleItem,
                            eventNotifier
                        )
                    }
                }.orEmpty().toCollection(ArrayList())
                // A product-level date row is built only when all of these hold: the group does
                // not use the artist-level date, the artist and its desiredShipSchedule exist, and
                // the product has its own desiredShipInfo. Every other case gives null.
                val shippingItem = if (isArtistShippingDate) {
                    null
                } else if (artist != null) {
                    val desiredShipSchedule = artist.desiredShipSchedule
                    val productUuid = cartProduct?.productUuid ?: ""
                    val productDesiredShipInfo = cartItem.desiredShipInfo
                    val artistUuid = artist.artistUuid
                    if (desiredShipSchedule != null) {
                        val dateFormat = desiredShipSchedule.today
                        // The calendar starts at the product's fastestShipDate, or at the
                        // schedule's startDate if that is missing. The preselected day is the
                        // chosen desiredShipDate if there is one, otherwise that same start date.
                        val defaultDate = productDesiredShipInfo?.fastestShipDate ?: desiredShipSchedule.startDate
                        // The picker's result is forwarded to cartActionHandler. With a null
                        // handler the selection goes nowhere.
                        val shippingDateConfirmArgs = ShippingDateConfirmArgs(
                            desiredShipSchedule.title ?: "",
                            desiredShipSchedule.info ?: "",
                            desiredShipSchedule.description ?: "",
                            stringProvider.getString(R.string.select_complete),
                            CalendarModel(
                                defaultDate ?: "",
                                desiredShipSchedule.endDate ?: "",
                                emptyList(),
                                productDesiredShipInfo?.desiredShipDate ?: defaultDate,
                                desiredShipSchedule.offDayDates ?: emptyList()
                            ),
                            artistUuid ?: "",
                            productUuid
                        ) { cartActionHandler?.invoke(it) }
                        if (productDesiredShipInfo != null) {
                            // A null isValid counts as an invalid date.
                            val isAvailableDate = productDesiredShipInfo.isValid.toBooleanOrFalse()
                            // The shown date is the chosen date, then the fastest date, then empty
                            // text. It is formatted relative to the schedule's today value.
                            val departureDate = productDesiredShipInfo.desiredShipDate
                                ?: productDesiredShipInfo.fastestShipDate ?: ""
                            val titleText = DecoratedString(
                                stringProvider.getString(R.string.shipping_start_date_banner_title_with_colon),
                                "#333333",
                                13,
                                null
                            )
                            val dateText = " " + DateFormatter.formatRelativeDate(
                                stringProvider, departureDate, dateFormat ?: ""
                            )
                            // An invalid date keeps its text but gets a different colour and the
                            // STRIKE decoration, and the row's unavailable flag is set. The title
                            // segment is styled the same either way.
                            val dateDecoratedText = DecoratedString(
                                dateText,
                                if (!isAvailableDate) "#999999" else "#333333",
                                13,
                                if (!isAvailableDate) listOf("STRIKE") else null
                            )
                            // The false argument and the productUuid mark this as the
                            // product-level row. The artist-level row built below passes true and
                            // null instead.
                            CartShippingDepartureDateItem(
                                artistUuid ?: "",
                                listOf(titleText, dateDecoratedText)
                                    .joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                                productDesiredShipInfo.dateMessage ?: "",
                                !isAvailableDate,
                                false,
                                shippingDateConfirmArgs,
                                eventNotifier,
                                productUuid
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // In the order of the row's fields (artistUuid, reserved, productUuid, productName, productCartUuid, badges,
                // label: the image the row loads, price: the count text, status: the option text).
                CartItemViewModel(
                    position,
                    artist?.artistUuid ?: "",
                    isVipProduct.toBooleanOrFalse(),
                    artist?.artistId ?: "",
                    cartProduct?.productUuid ?: "",
                    cartProduct?.productName ?: "",
                    productCartUuid ?: "",
                    cartProduct?.badges?.map { BadgeMapper.toBadgeItem(it) } ?: emptyList(),
                    resizeImageUrl(
                        cartProduct?.imageUrl, ImageResolution.LOW
                    ) ?: "",
                    formattedCount,
                    optionDisplayText,
                    cartProduct?.isPrivatePayment.toBooleanOrFalse(),
                    cartProduct?.isSale.toBooleanOrFalse(),
                    isAvailable.toBooleanOrFalse(),
                    cartProduct?.isAuth.toBooleanOrFalse(),
                    cartItem.isShowAddOption.toBooleanOrFalse(),
                    cartProduct?.disabledLabel ?: "",
                    showroomNudgingMessage != null,
                    remainingTime?.let {
                        // A count from remainTimeList wins over the message's own value. Either
                        // one becomes a new ObservableLong, and with neither the field is null.
                        ObservableLong(
                            it.toLong()
                        )
                    } ?: showroomNudgingMessage?.imminentMessage?.value?.let {
                        ObservableLong(
                            it.toLong()
                        )
                    },
                    showroomNudgingMessage?.imminentMessage?.prefixLabel,
                    showroomNudgingMessage?.imminentMessage?.postfixLabel,
                    cartListType,
                    bundleItem,
                    optionItems,
                    cartItem,
                    shippingItem,
                    eventNotifier
                )
            }
            // Advances by this group's product count, so the next group's positions start right
            // after this one's.
            cartPosition += productItems.size

            // True when any product in the group is available. A null or empty product list gives
            // false. The same value goes to both the footer and the header.
            val hasAvailableProduct =
                productInfoList?.any { it.isAvailable.toBooleanOrFalse() }.toBooleanOrFalse()
            // Coupon entries keep response order, and a null coupon list gives none.
            val couponItems = cartCouponList?.map { cartCoupon ->
                val couponDisplay = cartCoupon.display
                ProductDetailArgs(
                    cartCoupon.couponId ?: "",
                    cartCoupon.couponUserId ?: "",
                    cartCoupon.isAvailable.toBooleanOrFalse(),
                    cartCoupon.isSelected.toBooleanOrFalse(),
                    cartCoupon.isBest.toBooleanOrFalse(),
                    couponDisplay?.title ?: "",
                    couponDisplay?.requirementLabel ?: "",
                    couponDisplay?.toDateLabel ?: "",
                    couponDisplay?.amountLabel ?: "",
                    couponDisplay?.bestCouponLabel ?: "",
                    cartCoupon.productUuids ?: emptyList()
                )
            } ?: emptyList()
            // The count is the number of coupons actually selected for the artist.
            val usedCouponSize = cartCouponList?.count { it.isSelected.toBooleanOrFalse() } ?: 0
            // A VIP cart with at least one selected coupon gets the counted label; two selected
            // coupons format applied_coupon_with_count with 2. Everything else, including a VIP
            // cart with none selected, gets the generic apply label.
            val buttonLabel = when {
                isVip.toBooleanOrFalse() && usedCouponSize > 0 -> context.getString(
                    R.string.applied_coupon_with_count, usedCouponSize
                )
                else -> stringProvider.getString(R.string.Id_CouponSelectapply)
            }
            // The footer takes the group totals and up-sell text from artistOrderDisplay and
            // logInfo. upSellFreeShippingPrice is passed through as it is, possibly null, while
            // the other fields get defaults.
            val footerItem = CartItem2(
                artist?.artistId ?: "",
                artist?.artistUuid ?: "",
                cartListType,
                hasAvailableProduct,
                isSelected.toBooleanOrFalse(),
                isVip.toBooleanOrFalse(),
                couponItems,
                cartListItem.discountAmount ?: 0L,
                cartDisplay?.totalPriceDescription.joinToCharSequenceDefault(),
                cartDisplay?.totalProductPriceLabel ?: "",
                cartDisplay?.couponDiscountLabel ?: "",
                cartDisplay?.deliveryDescription ?: "",
                cartDisplay?.paymentPriceLabel ?: "",
                cartDisplay?.deliveryPriceLabel ?: "",
                buttonLabel,
                cartDisplay?.bundleDiscount.toDiscountPrice(),
                cartDisplay?.instantDiscount.toDiscountPrice(),
                LabeledText(
                    cartDisplay?.deliveryChargeLabel.joinToCharSequenceDefault(),
                    cartDisplay?.vipDiscountDeliveryChargeLabel ?: "",
                    cartDisplay?.showVipBadge.toBooleanOrFalse()
                ),
                cartDisplay?.couponMasterButtonDescription.orEmpty(),
                cartDisplay?.bundleDeliveryMessage.joinToCharSequenceDefault(),
                cartDisplay?.upSellDetailInfo?.title ?: "",
                cartDisplay?.upSellDetailInfo?.nudgingMessage.joinToCharSequenceDefault(),
                cartListItem.logInfo?.upSellFreeShippingPrice,
                cartListItem.logInfo?.upSellType ?: "",
                stringProvider,
                eventNotifier
            )

            artist?.let {
                val artistUuid = artist.artistUuid
                // A null thresholdProgress becomes 100, while a null threshold amount becomes 0L.
                val thresholdInfo = ItemLabel(
                    cartListItem.thresholdAmount ?: 0L,
                    cartListItem.thresholdUnmetAmount ?: 0L,
                    cartListItem.thresholdProgress ?: 100,
                    cartListItem.thresholdDescription.joinToCharSequenceDefault(),
                    cartListItem.thresholdMessage.joinToCharSequenceDefault()
                )
                // The artist-level date row. It follows the product-level row but reads
                // desiredShipSchedule.desiredShipInfo and has no productUuid.
                val artistShippingItem = if (isShippingDateEnabled.toBooleanOrFalse()) {
                    val desiredShipSchedule = artist.desiredShipSchedule
                    if (desiredShipSchedule != null) {
                        val dateFormat = desiredShipSchedule.today
                        val defaultDate = desiredShipSchedule.startDate
                        val desiredShipInfo = desiredShipSchedule.desiredShipInfo
                        val shippingDateConfirmArgs = ShippingDateConfirmArgs(
                            desiredShipSchedule.title ?: "",
                            desiredShipSchedule.info ?: "",
                            desiredShipSchedule.description ?: "",
                            stringProvider.getString(R.string.select_complete),
                            CalendarModel(
                                defaultDate ?: "",
                                desiredShipSchedule.endDate ?: "",
                                emptyList(),
                                desiredShipInfo?.date,
                                desiredShipSchedule.offDayDates ?: emptyList()
                            ),
                            artistUuid ?: "",
                            null
                        ) { cartActionHandler?.invoke(it) }
                        // The date counts as unavailable unless isInvalid is explicitly false. A
                        // null desiredShipInfo or a null isInvalid both set it.
                        val isDateUnavailable = desiredShipInfo?.isInvalid != false
                        // The shown date falls back from the chosen date to the schedule's
                        // startDate, then to empty text. Unlike the product row, it never uses a
                        // fastest date.
                        val departureDate = desiredShipInfo?.date ?: defaultDate ?: ""
                        val titleText = DecoratedString(
                            stringProvider.getString(R.string.shipping_start_date_banner_title_with_colon),
                            "#333333",
                            13,
                            null
                        )
                        val dateText = " " + DateFormatter.formatRelativeDate(
                            stringProvider, departureDate, dateFormat ?: ""
                        )
                        val dateDecoratedText = DecoratedString(
                            dateText,
                            if (isDateUnavailable) "#999999" else "#333333",
                            13,
                            if (isDateUnavailable) listOf("STRIKE") else null
                        )
                        CartShippingDepartureDateItem(
                            artistUuid ?: "",
                            listOf(titleText, dateDecoratedText)
                                .joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                            desiredShipInfo?.dateMessage ?: "",
                            isDateUnavailable,
                            true,
                            shippingDateConfirmArgs,
                            eventNotifier,
                            null
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The header gets its own ArrayList copy of the product rows, plus the footer and
                // the optional artist-level date row. deliveryStyle is passed as its toString
                // text. A deliveryFree above 0L sets that flag, and null counts as 0L.
                ArtistItem(
                    // Enabled: the group can be ordered (CartViewModel.purchasableArtists), in my cart and in a single
                    // purchase's basket (Direct, Gift) alike.
                    true,
                    artist.artistId ?: "",
                    artistUuid ?: "",
                    // The header's title (the row's subtitle field) is the artist's name.
                    artist.artistName ?: "",
                    artist.deliveryStyle?.toString() ?: "",
                    artist.isVacation.toBooleanOrFalse(),
                    hasAvailableProduct,
                    isSelected.toBooleanOrFalse(),
                    artist.vacationMessage ?: "",
                    (artist.deliveryFree ?: 0L) > 0L,
                    thresholdInfo,
                    ArrayList(productItems),
                    footerItem,
                    artistShippingItem,
                    eventNotifier
                )
            }
        } ?: emptyList()

        // Each header is followed directly by its flatItems, so a group's rows come right after it
        // in the returned list, group by group.
        artistItems.forEach { cartItem2 ->
            cartListItems.add(cartItem2)
            cartListItems.addAll(cartItem2.flatItems)
        }

        // 구매 불가능 상품 다루기
        response.notPurchasableProducts.orEmpty().mapIndexed { alternativeIndex, notPurchasableItem ->
            val artistId = notPurchasableItem.artistId ?: ""
            val artistUuid = notPurchasableItem.artistUuid ?: ""
            val artistName = notPurchasableItem.artistName ?: ""
            val strStatus = notPurchasableItem.strStatus ?: ""
            val product = notPurchasableItem.product
            val productUuid = product?.productUuid ?: ""
            val saleStatus = notPurchasableItem.saleStatus
            // Only EXITED clears isStock. Every other status, and a null status, keeps it true.
            val isStock = saleStatus != SaleStatus.EXITED
            val imageUrl = product?.imageUrl ?: ""
            val productName = product?.productName ?: ""
            // VACATION, STOP, SOLD_OUT and EXITED each map to their own string. Any other status
            // gives empty text.
            val formattedCount = when (saleStatus) {
                SaleStatus.VACATION -> stringProvider.getString(R.string.vacation)
                SaleStatus.STOP -> stringProvider.getString(R.string.paused_sale)
                SaleStatus.SOLD_OUT -> stringProvider.getString(R.string.sold_out)
                SaleStatus.EXITED -> stringProvider.getString(R.string.stopped_sale)
                else -> ""
            }
            val pritaNix = notPurchasableItem.pritaNix
            val pritaNixTitle = pritaNix?.title ?: ""
            val pritaNixButtonStatus =
                pritaNix?.isShowPritaNix.toBooleanOrFalse()
            ProductSectionInfo(
                alternativePosition = alternativeIndex,
                artistId = artistId,
                artistUuid = artistUuid,
                artistName = artistName,
                strStatus = strStatus,
                productUuid = productUuid,
                isStock = isStock,
                imageUrl = imageUrl,
                productName = productName,
                disabledText = formattedCount,
                pritaNixTitle = pritaNixTitle,
                pritaNixButtonStatus = pritaNixButtonStatus,
                entityEventListener = eventNotifier
            )
        }.takeIf {
            // The not-purchasable block is added once, holding every entry, and only when there is
            // at least one entry.
            it.isNotEmpty()
        }?.let {
            CartNotPurchasableItem(ArrayList<PritaNixItem>(it), eventNotifier)
        }?.let {
            cartListItems.add(it)
        }

        // The summary is always added last. also stores the same instance in totalOrderInfo before
        // it is added.
        cartListItems.add(
            toCartSummary(
                response, stringProvider, eventNotifier
            ).also {
                totalOrderInfo.set(it)
            })

        // The list is typed Any because it mixes unrelated item classes.
        return cartListItems
    }
}
