/*
 * Holds one gift theme response as Moshi reads it. Every field is nullable, so a key missing from
 * the JSON leaves that property null instead of failing the read.
 */
package kr.zalnobex.me.idus.api.model.gift.theme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Moshi code generation is requested for this class, and its annotated names are the same eight
 * keys the hand-written adapter maps.
 */
@JsonClass(generateAdapter = true)
data class DrataRexResponse(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "gift_occasion")
    val calleRel: DrataRexOccasion?,
    @Json(name = "price_range_filters")
    val priceFilter: List<DrataRexPriceFilter>?,
    @Json(name = "products")
    val products: List<ProductsResponse>?,
    @Json(name = "gift_home_banner")
    val banner: DrataRexBanner?,
    @Json(name = "pagination_cursor")
    val paginationCursor: PaginationCursor?,
    @Json(name = "total")
    val total: Long?
)
