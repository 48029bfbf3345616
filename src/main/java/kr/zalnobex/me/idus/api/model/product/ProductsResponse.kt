package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.PointInformation
import kr.zalnobex.me.idus.v2.api.model.product.SocialProof
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge
import kr.zalnobex.me.idus.v2.api.model.product.VipDeliveryInformation

/**
 * Moshi generates the adapter for this class; each JSON key comes from the name on its property.
 */
@JsonClass(generateAdapter = true)
data class ProductsResponse(
    @Json(name = "id") val productId: Long?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "badges") val badges: List<Badge>?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "is_sale") val isSale: Boolean?,
    @Json(name = "name") val name: String,
    @Json(name = "price_info") val priceInfo: ProductPriceInfo?,
    @Json(name = "price_origin") val priceOrigin: Float?,
    @Json(name = "price_sale") val priceSale: Float?,
    @Json(name = "review") val review: Review? = null,
    @Json(name = "review_extract") val reviewExtract: List<DecoratedString>? = null,
    @Json(name = "sale_rate") val saleRate: Int?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?,
    @Json(name = "image_urls") val thumbImageUrls: List<String>?,
    @Json(name = "gift_box_image_url") val giftBoxImageUrl: String?,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "category_uuid") val categoryUuid: String?,
    @Json(name = "max_lines") val maxLines: Int? = 2,
    @Json(name = "thumbnail_badge") val thumbNailBadge: ThumbNailBadge?,
    @Json(name = "thumbnail_badge_info") val thumbNailBadgeInfo: Badge? = null,
    @Json(name = "social_proof") val socialProof: List<SocialProof>?,
    @Json(name = "hooking_message") val hookingMessage: String?,
    @Json(name = "point_info") val pointInfo: PointInformation?,
    @Json(name = "vip_delivery_badge") val vipDeliveryInformation: VipDeliveryInformation?,
    @Json(name = "ticketdeal_image_url") val ticketDealImageUrl: String?,
    @Json(name = "stock") val stock: Int?,
    @Json(name = "difference_price_label") val differencePriceLabel: List<DecoratedString>?,
    @Json(name = "sale_status") val saleState: String?,
    @Json(name = "sale_status_label") val saleStateLabel: String?,
    @Json(name = "growth_rate") val growthRate: Int?,
    @Json(name = "has_ads") val hasAd: Boolean?,
    @Json(name = "ad_id") val adId: Int?,
    @Json(name = "priority_seq") val prioritySeq: Int?,
    @Json(name = "label") val frequentlyPurchasedCountLabel: List<DecoratedString>?,
    @Json(name = "frequently_purchase_count") val frequentlyPurchasedCount: Int?,
    @Json(name = "log_property") val logProperty: String?,
    @Json(name = "ad_type") val adType: String?,
    @Json(name = "artist_id") val artistId: String?
)
