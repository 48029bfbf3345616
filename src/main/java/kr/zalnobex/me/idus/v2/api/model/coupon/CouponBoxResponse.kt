/*
 * Holds one coupon entry as delivered in JSON, keeping raw string codes for discount type,
 * platform, coupon type and gift status next to typed enum properties derived from them. Each
 * derived property looks up the enum constant whose name matches the string exactly and falls back
 * to a fixed default when the string is null or matches no constant, so the derived values are
 * never null. Only id and isValidPeriod are non-null constructor parameters.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.coupon.CouponType
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.api.model.coupon.Platform
import kr.zalnobex.me.idus.api.model.coupon.SentStatus

@JsonClass(generateAdapter = true)
data class CouponBoxResponse(
    @field:Json(name = "artist_image_url")
    val artistImageUrl: String?,
    @field:Json(name = "artist_name")
    val artistName: String?,
    @field:Json(name = "artist_uuid")
    val artistUuid: String?,
    @field:Json(name = "badges")
    val badges: List<Badge>?,
    @field:Json(name = "categories")
    val categories: List<Categories?>?,
    @field:Json(name = "coupon_user_id")
    val couponUserId: Int?,
    @field:Json(name = "discount_amount")
    val discountAmount: Float?,
    @field:Json(name = "discount_type")
    val strDiscountType: String?,
    @field:Json(name = "from_date")
    val fromDate: String?,
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "is_valid_period")
    val isValidPeriod: Boolean,
    @field:Json(name = "max_discount_amount")
    val maxDiscountAmount: Float?,
    @field:Json(name = "platform")
    val strPlatform: String?,
    @field:Json(name = "product_uuids")
    val productUuids: List<String?>?,
    @field:Json(name = "remaining_text")
    val remainingText: String?,
    @field:Json(name = "requirement_amount")
    val requirementAmount: Float?,
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "to_date")
    val toDate: String?,
    @field:Json(name = "type")
    val strType: String?,
    @field:Json(name = "link")
    val link: CouponLink?,
    @field:Json(name = "is_gift_coupon")
    val isReceived: Boolean?,
    @field:Json(name = "is_giftable")
    val isAbleSend: Boolean?,
    @field:Json(name = "recommend_code")
    val inviteCode: String?,
    @field:Json(name = "coupon_gift_uuid")
    val couponSentUuid: String?,
    @field:Json(name = "gift_send_date")
    val sentDate: String?,
    @field:Json(name = "status")
    val strSentStatus: String?,
) {
    // valueOf throws for a name with no matching constant; the catch turns that into null so the
    // elvis picks UNKNOWN, as it also does when strSentStatus is null.
    val sentStatus = strSentStatus?.let {
        try {
            SentStatus.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: SentStatus.UNKNOWN


    // A missing or unmatched type becomes ALL, which cannot be told apart from a coupon whose type
    // really is ALL.
    val couponType = strType?.let {
        try {
            CouponType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: CouponType.ALL

    // Same lookup as above, with Platform.ALL as the fallback.
    val platformType = strPlatform?.let {
        try {
            Platform.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: Platform.ALL

    // A missing or unmatched discount_type is treated as AMOUNT.
    val discountKind = strDiscountType?.let {
        try {
            DiscountType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: DiscountType.AMOUNT
}
