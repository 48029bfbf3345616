package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductPriceInfo

/** 상품 */
@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "thumb_image_url")
    val imageUrl: String?,
    /** 할인율 */
    @Json(name = "sale_rate")
    val saleRate: Int?,
    /** 할인가 */
    @Json(name = "price_sale")
    val priceSale: Float?,
    /** 원가 */
    @Json(name = "price_origin")
    val priceOrigin: Float?,
    @Json(name = "price_info")
    val priceInfo: ProductPriceInfo?,
    @Json(name = "is_favorite")
    val isFavorite: Boolean?,
    @Json(name = "ad_id")
    val adId: Int?,
    @Json(name = "artist_name")
    val artistName: String?,
    @Json(name = "artist_id")
    val artistId: String?,
    @Json(name = "ad_type")
    val adType: String?,
    @Json(name = "log_property")
    val logProperty: String?
)
