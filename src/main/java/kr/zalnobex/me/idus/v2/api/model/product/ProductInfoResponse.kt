/*
 * Moshi decodes the server's product-detail JSON into this data class, with each key mapped to a
 * property through its @Json name. Every property is nullable. A few raw string and integer flags
 * become typed values in body properties, which are computed once when the object is constructed.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.jalveren.iduscommon.v2.api.model.banner.Showroom
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice

@JsonClass(generateAdapter = true)
data class ProductInfoResponse(
        @Json(name = "uuid") val uuid: String?,
        @Json(name = "created") val created: Long?,
        @Json(name = "modified") val modified: Long?,
        @Json(name = "p_categories") val categories: List<String>?,
        @Json(name = "p_images") val productAllImages: ProductAllImages?,
        @Json(name = "p_info") val productInfo: ProductInfo?,
        @Json(name = "vip_only_showroom_product_label") val vipBannerLabel: List<DecoratedString>?,
        @Json(name = "p_isonsale") val isOnSaleString: String?,
        @Json(name = "p_visible") val isProductVisibleString: String?,
        @Json(name = "p_keywords") val productKeywords: String?,
        @Json(name = "p_productname") val productName: String?,
        @Json(name = "p_pushtagkey") val productPushTagKey: String?,
        @Json(name = "p_target") val productTarget: ProductTarget?,
        @Json(name = "p_sortIdx") val sortIdx: String?,
        @Json(name = "p_recommend") val productRecommend: String?,
        @Json(name = "category_name") val categoryName: String?,
        @Json(name = "keyword_list") val keywordList: List<String>?,
        @Json(name = "is_auth") val isAuth: String?,
        @Json(name = "sales_policy") val salesPolicy: SalesPolicy?,
        @Json(name = "favorite_count") val favoriteCount: String?,
        @Json(name = "artistname") val artistName: String?,
        @Json(name = "userpicture") val userImage: Images?,
        @Json(name = "s_useruuid") val artistUuid: String?,
        @Json(name = "is_vacation") val _isVacation: Int?,
        @Json(name = "vacation_msg") val vacationMessage: String?,
        @Json(name = "product_info_item") val productNoticeInfo: ProductNoticeInfo?,
        @Json(name = "point_info") val productPointInfo: ProductPointInfo?,
        @Json(name = "showrooms") val showrooms: List<Showroom>?,
        @Json(name = "showrooms_coupon") val showroomsCoupon: List<Showroom>?,
        @Json(name = "coupon_notice") val couponNotice: CouponNotice?,
        @Json(name = "coupon_packages") val couponPackages: CouponPackages?,
        @Json(name = "badges") val badges: List<Badge>?,
        @Json(name = "food-notice") val foodNotice: TitleAndDescription?,
        @Json(name = "p_option_1") val option1: Option?,
        @Json(name = "p_option_2") val option2: Option?,
        @Json(name = "p_option_3") val option3: Option?,
        @Json(name = "p_option_4") val option4: Option?,
        @Json(name = "p_option_5") val option5: Option?,
        @Json(name = "p_option_6") val option6: Option?,
        @Json(name = "p_option_7") val option7: Option?,
        @Json(name = "p_option_8") val option8: Option?,
        @Json(name = "p_option_9") val option9: Option?,
        @Json(name = "p_option_10") val option10: Option?,
        @Json(name = "p_badge_images") val dealBadge: List<DealBadge>?,
        @Json(name = "checkout_config") val checkOutConfig: CheckoutConfig?,
        @Json(name = "artist_notice") val cyreNix: CyreNix?,
        @Json(name = "vip_nudging_info") val vipNudgingInfo: VipNudgingInfo?,
        @Json(name = "monopoly") val monopolyNotice: MonopolyNotice?,
        @Json(name = "review_rate") val allReviewRate: AllReviewRate?,
        @Json(name = "payment_promotion_list") val paymentPromotions: List<PaymentPromotion>?,
        @Json(name = "attribute") val attributeReport: AttributeReport?,
        @Json(name = "log_property") val logProperty: String?
) {
    // A null value becomes an empty string, so it counts as not on sale. The check ignores case,
    // so "yes" and "YES" give true, while "y" or "true" give false.
    val isOnSale = (isOnSaleString ?: "").equals("yes", true)
    // Visibility uses the same rule as isOnSale: only a case-insensitive "yes" gives true, and
    // null gives false.
    val isProductVisible = (isProductVisibleString ?: "").equals("yes", true)
    // Only the exact integer 1 means the seller is on vacation. A null value becomes 0, so null, 0
    // and any other number, such as 2, give false.
    val isVacation: Boolean = (_isVacation ?: 0) == 1
    // Commas are removed before parsing, so "1,234" becomes 1234, and a null count gives 0. Any
    // other non-digit text, such as "1.2k", or a value above Int.MAX_VALUE makes toInt throw
    // NumberFormatException while the object is being constructed.
    val favoriteCountValue = favoriteCount?.replace(",", "")?.toInt() ?: 0
}
