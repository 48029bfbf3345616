/*
 * Describes one product entry with its seller, prices, badges, review data, stock, sale status and
 * advertising fields. Every constructor parameter carries a JSON key name that often differs from
 * the Kotlin name: "id" lands in productId, "label" in frequentlyPurchasedCountLabel and
 * "sale_status" in saleState. Two parameters use Moshi's Json annotation for their key names,
 * while the rest use f_2.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.f_2
import com.squareup.moshi.Json
import un.h_2
import kr.zalnobex.me.idus.v2.api.model.product.PointInformation
import kr.zalnobex.me.idus.v2.api.model.product.SocialProof
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge
import kr.zalnobex.me.idus.v2.api.model.product.VipDeliveryInformation

/**
 * Only name and uuid have non-null types, so a value for each is required to construct the class,
 * while every other property may be null. Four parameters have defaults and can be left out of a
 * constructor call: review, reviewExtract and thumbNailBadgeInfo default to null, and maxLines
 * defaults to 2. Because this is a data class, equals, hashCode and copy cover all of these
 * properties.
 */
@h_2(generateAdapter = true)
data class ProductsResponse(
    @f_2(name = "id") val productId: Long?,
    @f_2(name = "artist_name") val artistName: String?,
    @f_2(name = "badges") val badges: List<Badge>?,
    @f_2(name = "is_favorite") val isFavorite: Boolean?,
    @f_2(name = "is_sale") val isSale: Boolean?,
    @f_2(name = "name") val name: String,
    @f_2(name = "price_info") val priceInfo: ProductPriceInfo?,
    @f_2(name = "price_origin") val priceOrigin: Float?,
    @f_2(name = "price_sale") val priceSale: Float?,
    @f_2(name = "review") val review: Review? = null,
    @f_2(name = "review_extract") val reviewExtract: List<DecoratedString>? = null,
    @f_2(name = "sale_rate") val saleRate: Int?,
    @f_2(name = "thumb_image_url") val thumbImageUrl: String?,
    @f_2(name = "image_urls") val thumbImageUrls: List<String>?,
    @f_2(name = "gift_box_image_url") val giftBoxImageUrl: String?,
    @f_2(name = "uuid") val uuid: String,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "category_uuid") val categoryUuid: String?,
    @f_2(name = "max_lines") val maxLines: Int? = 2,
    @f_2(name = "thumbnail_badge") val thumbNailBadge: ThumbNailBadge?,
    @f_2(name = "thumbnail_badge_info") val thumbNailBadgeInfo: Badge? = null,
    @f_2(name = "social_proof") val socialProof: List<SocialProof>?,
    @f_2(name = "hooking_message") val hookingMessage: String?,
    @f_2(name = "point_info") val pointInfo: PointInformation?,
    @f_2(name = "vip_delivery_badge") val vipDeliveryInformation: VipDeliveryInformation?,
    @f_2(name = "ticketdeal_image_url") val ticketDealImageUrl: String?,
    @f_2(name = "stock") val stock: Int?,
    @f_2(name = "difference_price_label") val differencePriceLabel: List<DecoratedString>?,
    @f_2(name = "sale_status") val saleState: String?,
    @f_2(name = "sale_status_label") val saleStateLabel: String?,
    @f_2(name = "growth_rate") val growthRate: Int?,
    @f_2(name = "has_ads") val hasAd: Boolean?,
    @f_2(name = "ad_id") val adId: Int?,
    @f_2(name = "priority_seq") val prioritySeq: Int?,
    @f_2(name = "label") val frequentlyPurchasedCountLabel: List<DecoratedString>?,
    @f_2(name = "frequently_purchase_count") val frequentlyPurchasedCount: Int?,
    @f_2(name = "log_property") val logProperty: String?,
    @f_2(name = "ad_type") val adType: String?,
    @f_2(name = "artist_id") val artistId: String?
)
