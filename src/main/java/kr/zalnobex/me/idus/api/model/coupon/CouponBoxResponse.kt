/*
 * Describes one coupon-box entry as read from JSON, with nested artist, link and badge data and
 * gift details. Status and type arrive as raw strings, and the body turns them into enum values
 * once, when the object is built. These derived values are declared in the class body rather than
 * the constructor, so they take no part in the data class's equals, hashCode, copy or component
 * functions.
 */
package kr.zalnobex.me.idus.api.model.coupon

import kr.zalnobex.me.idus.api.model.product.Badge
import jsonbinding.JsonField
import jsonbinding.JsonModel

@JsonModel(generateAdapter = true)
data class CouponBoxResponse(
    @field:JsonField(name = "coupon_id") val couponId: Int,
    @field:JsonField(name = "coupon_user_id") val couponUserId: Int?,
    @field:JsonField(name = "enable_status") val strEnableStatus: String?,
    @field:JsonField(name = "title") val title: String?,
    @field:JsonField(name = "expired_date_text") val expiredLabel: String?,
    @field:JsonField(name = "remaining_text") val remainingLabel: String?,
    @field:JsonField(name = "discount_text") val discountLabel: String?,
    @field:JsonField(name = "discount_type") val strDiscountType: String?,
    @field:JsonField(name = "discount_amount") val discountAmount: Float?,
    @field:JsonField(name = "requirement_amount") val requirementAmount: Float?,
    @field:JsonField(name = "max_discount_amount") val maxDiscountAmount: Float?,
    @field:JsonField(name = "artist") val artist: Artist?,
    @field:JsonField(name = "link") val link: CouponLink?,
    @field:JsonField(name = "badges") val badges: List<Badge>?,
    @field:JsonField(name = "is_giftable") val isAbleSend: Boolean?,
    @field:JsonField(name = "gift_send_date") val sentDate: String?,
    @field:JsonField(name = "coupon_gift_history_uuid") val couponSentUuid: String?,
    @field:JsonField(name = "recommend_code") val inviteCode: String?,
    @field:JsonField(name = "product_uuids") val productUuids: List<String>?,
    @field:JsonField(name = "gift_send_status") val strSentStatus: String?
) {
    // Missing or unrecognised values fall back to a default constant.
    val sentStatus = strSentStatus?.let { try { SentStatus.valueOf(it) } catch (e: Exception) { null } }
            ?: SentStatus.UNKNOWN

    /**
     * valueOf needs an exact, case-sensitive constant name, so "disabled" in lowercase throws, is
     * caught, and yields DISABLED.
     */
    val enableStatus = strEnableStatus?.let { try { EnableStatus.valueOf(it) } catch (e: Exception) { null } }
            ?: EnableStatus.DISABLED

    /**
     * A null or unknown discount_type ends as AMOUNT, so callers cannot tell a missing type from a
     * real AMOUNT one.
     */
    val discountType = strDiscountType?.let { try { DiscountType.valueOf(it) } catch (e: Exception) { null } }
            ?: DiscountType.AMOUNT
}
