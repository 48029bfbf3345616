/*
 * Describes one product entry: identifier, name, thumbnail, sale rate and sale price, nested price
 * info, favorite flag, purchase date and a log property string. All fields are nullable, so any
 * key may be absent.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductPriceInfo

@JsonClass(generateAdapter = true)
data class ZalnoTraProduct(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumb_image_url") val imageUrl: String?,
    @Json(name = "sale_rate") val saleRate: Int?,
    @Json(name = "price_sale") val priceSale: Double?,
    @Json(name = "price_info") val priceInfo: ProductPriceInfo?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "purchase_date") val purchaseDate: String?,
    @Json(name = "log_property") val logProperty: String?,
)
