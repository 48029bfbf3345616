/*
 * Holds one product entry decoded from JSON, with each property bound to a snake_case key through
 * @Json. Only name and uuid are non-null, so every other value may be absent or null. review and
 * maxLines carry defaults, which apply only when their key is missing from the JSON.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/**
 * Parameter order matters to the JSON adapter, whose default mask bits and reflective constructor
 * lookup follow these positions; review is parameter 7 and maxLines parameter 13.
 */
@JsonClass(generateAdapter = true)
data class ProductsResponse(

    @Json(name = "artist_name")
    val artistName: String?,

    @Json(name = "badges")
    val badges: List<Badge>?,

    @Json(name = "is_favorite")
    val isFavorite: Boolean?,

    @Json(name = "is_sale")
    val isSale: Boolean?,

    @Json(name = "name")
    val name: String,

    @Json(name = "price_origin")
    val priceOrigin: Float?,

    @Json(name = "price_sale")
    val priceSale: Float?,

    @Json(name = "review")
    val review: Review? = null,

    @Json(name = "sale_rate")
    val saleRate: Int?,

    @Json(name = "thumb_image_url")
    val thumbImageUrl: String?,

    @Json(name = "uuid")
    val uuid: String,

    @Json(name = "artist_uuid")
    val artistUuid: String?,

    @Json(name = "category_uuid")
    val categoryUuid: String?,

    @Json(name = "max_lines")
    val maxLines: Int? = 2,

    @Json(name = "thumbnail_badge")
    val thumbNailBadge: ThumbNailBadge?,

    @Json(name = "social_proof")
    val socialProof: List<SocialProof>?,

    @Json(name = "point_info")
    val pointInfo: PointInformation?,

    @Json(name = "vip_delivery_badge")
    val vipDeliveryInformation: VipDeliveryInformation?,

    @Json(name = "ticketdeal_image_url")
    val ticketDealImageUrl: String?,

    @Json(name = "stock")
    val stock: Int?,

    @Json(name = "difference_price_label")
    val differencePriceLabel: List<DecoratedString>?,

    @Json(name = "sale_status")
    val saleState: String?,

    @Json(name = "sale_status_label")
    val saleStateLabel: String?,

    @Json(name = "has_ads")
    val hasAd: Boolean?,

    @Json(name = "ad_id")
    val adId: Int?,

    @Json(name = "priority_seq")
    val prioritySeq: Int?,

    @Json(name = "log_property")
    val logProperty: String?,

    @Json(name = "ad_type")
    val adType: String?,

    @Json(name = "artist_id")
    val artistId: String?,
)
