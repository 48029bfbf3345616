package app.coupon.model

import app.event3.EntityEventListener
import badge.BadgeMapper
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse

/**
 * Turns a coupon box entry of the coupon lists (my coupons, sent coupons) into the row the coupon
 * card draws. Each row field comes from the response field its name names; the link label is the
 * labeler's text for the link type (an unknown link, or no labeler, gives an empty label, as
 * couponAvailableText does), the badges go through BadgeMapper. Fields no response field names are left null or empty.
 */
object CouponItemMapper {

    fun toCouponItem(
        response: CouponBoxResponse,
        labeler: CouponLinkLabeler?,
        listener: EntityEventListener?
    ): CouponItem2 {
        // Missing amounts count as 0, as the coupon screens format them.
        val requirement = response.requirementAmount?.toInt()?.toString()
        return CouponItem2(
            couponId = response.id,
            discountAmount = response.discountAmount?.toInt() ?: 0,
            maxDiscountAmount = response.maxDiscountAmount?.toInt() ?: 0,
            discountType = response.discountKind,
            // A coupon is usable while it is inside its valid period ("is_valid_period").
            isUsable = response.isValidPeriod,
            title = response.title,
            // The card's two-line text under the amount is the coupon's name; the box answer has no other text for it.
            description = response.title,
            requirement = requirement,
            requirementDescription = requirement.orEmpty(),
            link = response.link?.let {
                CouponLinkInfo(it.linkType, labeler?.couponAvailableText(it.linkType).orEmpty(), it.scheme)
            },
            badges = BadgeMapper.toBadgeItemList(response.badges),
            // Outside its valid period the coupon has expired; the remaining text is the server's.
            isExpired = !response.isValidPeriod,
            expiryText = response.remainingText,
            // The card's send button needs this flag: the response's "is_giftable".
            isDownloadable = response.isAbleSend ?: false,
            code = response.inviteCode,
            startDate = response.fromDate,
            endDate = response.toDate,
            data = response,
            actionHandler = listener
        ).apply {
            sentStatus.set(response.sentStatus)
        }
    }
}
