package kr.zalnobex.me.idus.api.model.coupon

import kr.zalnobex.me.idus.api.model.product.Badge
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only couponId is non-nullable. Each status and type string also has a derived enum below.
 */
@JsonClass(generateAdapter = true)
data class CouponBoxResponse(
    @field:Json(name = "coupon_id") val couponId: Int,
    @field:Json(name = "coupon_user_id") val couponUserId: Int?,
    @field:Json(name = "enable_status") val strEnableStatus: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "expired_date_text") val expiredLabel: String?,
    @field:Json(name = "remaining_text") val remainingLabel: String?,
    @field:Json(name = "discount_text") val discountLabel: String?,
    @field:Json(name = "discount_type") val strDiscountType: String?,
    @field:Json(name = "discount_amount") val discountAmount: Float?,
    @field:Json(name = "requirement_amount") val requirementAmount: Float?,
    @field:Json(name = "max_discount_amount") val maxDiscountAmount: Float?,
    @field:Json(name = "artist") val artist: Artist?,
    @field:Json(name = "link") val link: CouponLink?,
    @field:Json(name = "badges") val badges: List<Badge>?,
    @field:Json(name = "is_giftable") val isAbleSend: Boolean?,
    @field:Json(name = "gift_send_date") val sentDate: String?,
    @field:Json(name = "coupon_gift_history_uuid") val couponSentUuid: String?,
    @field:Json(name = "recommend_code") val inviteCode: String?,
    @field:Json(name = "product_uuids") val productUuids: List<String>?,
    @field:Json(name = "gift_send_status") val strSentStatus: String?
) {
    // Missing or unrecognised values fall back to a default constant.
    val sentStatus = strSentStatus?.let { try { SentStatus.valueOf(it) } catch (e: Exception) { null } }
            ?: SentStatus.UNKNOWN

    /**
     * valueOf needs an exact, case-sensitive constant name, so any other text or null gives
     * DISABLED.
     */
    val enableStatus = strEnableStatus?.let { try { EnableStatus.valueOf(it) } catch (e: Exception) { null } }
            ?: EnableStatus.DISABLED

    /**
     * An absent or unknown discount type becomes AMOUNT, so the amount is read as a fixed value,
     * not a rate.
     */
    val discountType = strDiscountType?.let { try { DiscountType.valueOf(it) } catch (e: Exception) { null } }
            ?: DiscountType.AMOUNT
}
