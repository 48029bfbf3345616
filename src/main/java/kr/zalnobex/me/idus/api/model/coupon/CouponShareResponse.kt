/*
 * Holds one coupon, with its seller, discount, validity dates and gift-sending details, as decoded
 * by CouponShareResponseJsonAdapter. Enum-like fields arrive as raw strings and are converted
 * once, when the object is built. Each conversion uses valueOf and a fallback constant for null or
 * unmatched text. Because these derived values live in the class body, equals, hashCode and copy
 * work only on the constructor's raw strings.
 */
package kr.zalnobex.me.idus.api.model.coupon

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponLink
import kr.zalnobex.me.idus.api.model.product.Badge
import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.coupon.Categories

@JsonClass(generateAdapter = true)
data class CouponShareResponse(
    @Json(name = "artist_image_url") val artistImageUrl: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "badges") val badges: List<Badge>?,
    @Json(name = "categories") val categories: List<Categories>?,
    @Json(name = "coupon_user_id") val couponUserId: Int?,
    @Json(name = "discount_amount") val discountAmount: Float?,
    @Json(name = "discount_type") val strDiscountType: String?,
    @Json(name = "from_date") val fromDate: String?,
    @Json(name = "id") val id: Int,
    @Json(name = "is_valid_period") val isValidPeriod: Boolean,
    @Json(name = "max_discount_amount") val maxDiscountAmount: Float?,
    @Json(name = "platform") val strPlatform: String?,
    @Json(name = "product_uuids") val productUuids: List<String>?,
    @Json(name = "remaining_text") val remainingText: String?,
    @Json(name = "requirement_amount") val requirementAmount: Float?,
    @Json(name = "title") val title: String?,
    @Json(name = "to_date") val toDate: String?,
    @Json(name = "type") val strType: String?,
    @Json(name = "link") val link: CouponLink?,
    @Json(name = "is_gift_coupon") val isReceived: Boolean?,
    @Json(name = "is_giftable") val isAbleSend: Boolean?,
    @Json(name = "recommend_code") val inviteCode: String?,
    @Json(name = "coupon_gift_uuid") val couponSentUuid: String?,
    @Json(name = "gift_send_date") val sentDate: String?,
    @Json(name = "status") val strSentStatus: String?,
) {

    // valueOf matches constant names exactly and throws on anything else; the catch turns that
    // into null so the elvis picks AMOUNT. So "AMOUNT" gives AMOUNT, and "amount" or a missing key
    // also ends as AMOUNT.
    val parsedDiscountType: DiscountType = strDiscountType?.let {
        try {
            DiscountType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: DiscountType.AMOUNT

    // Same pattern: a null or unmatched status string yields PENDING.
    private val sentStatus: SentStatus = strSentStatus?.let {
        try {
            SentStatus.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: SentStatus.PENDING

    // A type of "GIFT" gives GIFT; null or an unmatched name gives ALL.
    private val couponType: CouponType = strType?.let {
        try {
            CouponType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: CouponType.ALL

    // Null or unmatched platform text falls back to ALL.
    private val platform: Platform = strPlatform?.let {
        try {
            Platform.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: Platform.ALL
}
